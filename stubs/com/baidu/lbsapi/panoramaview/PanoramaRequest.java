package com.baidu.lbsapi.panoramaview;

import android.content.Context;

import com.baidu.lbsapi.model.BaiduPanoData;

import java.util.*;

/**
 * Stand-in for the Baidu panorama lookup (Baidu's servers can't be had): the nearest point of
 * panorama_points.txt (id, latitude, longitude) within 200 m, else none.
 */
public class PanoramaRequest {
    private static final PanoramaRequest instance = new PanoramaRequest();

    public static PanoramaRequest getInstance(Context context) {
        return instance;
    }

    public BaiduPanoData getPanoramaInfoByLatLon(double longitude, double latitude) {
        String pid = null;
        double nearest = 200;
        try (Scanner points = new Scanner(PanoramaRequest.class.getResourceAsStream("panorama_points.txt"), "UTF-8")) {
            points.useLocale(Locale.ROOT);
            while (points.hasNext()) {
                String id = points.next();
                double dy = (points.nextDouble() - latitude) * 110540;
                double distance = Math.hypot(dy, (points.nextDouble() - longitude) * 111320 * Math.cos(Math.toRadians(latitude)));
                if (distance <= nearest) {
                    nearest = distance;
                    pid = id;
                }
            }
        }
        return new BaiduPanoData(pid);
    }
}
