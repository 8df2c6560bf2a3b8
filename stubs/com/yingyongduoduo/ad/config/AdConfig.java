package com.yingyongduoduo.ad.config;

/**
 * Stand-in for the ad SDK's configuration (an ad service; not rebuilt): no ad network answers
 * here, so no ad shows unless a caller sets one.
 */
public class AdConfig {
    public static boolean showAd;
    public static String adText = "";

    public static boolean isShowAd() {
        return showAd;
    }

    public static String getAdText() {
        return adText;
    }
}
