package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's marker settings; the stand-in map draws no marker.
 */
public class MyLocationConfiguration {
    public enum LocationMode {
        /**
         * The SDK's enum also has FOLLOWING and COMPASS.
         */
        NORMAL
    }

    public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection, Object customMarker,
                                   int accuracyCircleFillColor, int accuracyCircleStrokeColor) {
    }
}
