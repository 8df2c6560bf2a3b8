/*
 * Request body for the scenic-spot search, serialised by Gson. The flags are Boolean objects so
 * unset ones stay null, and Gson leaves null fields out by default. pageIndex and pageSize are
 * always sent, starting at page 0 with 20 items.
 */
package com.obtelin.net.net.common.dto;

public class SearchScenicSpotDto {
    private String tag;
    private String keyword;
    private Boolean international;
    private Boolean userUpload;
    private int pageIndex;
    private int pageSize = 20;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }

    public void setUserUpload(boolean userUpload) {
        this.userUpload = userUpload;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
