package com.baidu.lbsapi.model;

/**
 * Stand-in for the Baidu panorama SDK's lookup result: the id of the panorama found, or none.
 */
public class BaiduPanoData {
    private final String pid;

    public BaiduPanoData(String pid) {
        this.pid = pid;
    }

    public boolean hasStreetPano() {
        return pid != null;
    }

    public String getPid() {
        return pid;
    }
}
