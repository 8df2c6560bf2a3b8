package com.baidu.location;

import android.location.Location;

/**
 * Stand-in for the Baidu location SDK's fix, made from an Android Location. There is no reverse
 * geocoding here, so city and address are unknown (null).
 */
public class BDLocation {
    private final Location location;

    public BDLocation(Location location) {
        this.location = location;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public float getRadius() {
        return location.getAccuracy();
    }

    public String getCity() {
        return null;
    }

    public String getAddrStr() {
        return null;
    }
}
