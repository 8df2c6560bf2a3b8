package com.baidu.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.*;
import android.os.Looper;

import java.util.*;

/**
 * Stand-in for the Baidu location client (not served): hands on to Android's LocationManager and
 * turns each Location into a BDLocation for its listeners.
 */
public class LocationClient implements LocationListener {
    private final LocationManager locationManager;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    @SuppressLint("MissingPermission")
    public void start() {
        // A scanSpan of 0 here asks Android for continuous updates with no minimum interval,
        // whereas the Baidu client treats 0 as a single fix.
        locationManager.requestLocationUpdates(option.openGps ? LocationManager.GPS_PROVIDER
                : LocationManager.NETWORK_PROVIDER, option.scanSpan, 0, this, Looper.getMainLooper());
        started = true;
    }

    public void stop() {
        locationManager.removeUpdates(this);
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    @Override
    public void onLocationChanged(Location location) {
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(new BDLocation(location));
        }
    }
}
