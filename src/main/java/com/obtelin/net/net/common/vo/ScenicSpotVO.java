/*
 * One scenic spot from the search answer: the adapter shows its title and the web view opens its
 * url.
 */
package com.obtelin.net.net.common.vo;

public class ScenicSpotVO {
    private String title;
    private String poster;
    private String url;
    private boolean vip;

    public String getTitle() {
        return title;
    }

    public String getPoster() {
        return poster;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVip() {
        return vip;
    }
}
