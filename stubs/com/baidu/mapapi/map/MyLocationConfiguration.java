package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's marker settings. The stand-in map draws its marker one way only,
 * so the settings are not read.
 */
public class MyLocationConfiguration {
    public enum LocationMode {
        NORMAL
    }

    public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection, Object customMarker,
                                   int accuracyCircleFillColor, int accuracyCircleStrokeColor) {
    }
}
