/*
 * Sets up process-wide state when the app starts: a fresh current location, the preference cache,
 * the backend base URL from resources, and a background fetch of the backend config. The order
 * matters: CacheUtils must be initialised and baseUrl set before getConfig runs, because the
 * config request builds its URL from baseUrl and stores its answer through CacheUtils.
 */
package com.obtelin.cgjj;

import android.app.Application;

import com.obtelin.cgjj.api.ApiHelper;
import com.obtelin.net.net.CacheUtils;
import com.xxjr.sjdt.R;

public class MyApplication extends Application {
    /**
     * Shared by all screens and replaced on every process start by an instance whose coordinates
     * are 0 and whose strings are null until a setter runs.
     */
    public static PoiLocation currentLocation;

    @Override
    public void onCreate() {
        super.onCreate();
        currentLocation = new PoiLocation();
        CacheUtils.init(this);
        ApiHelper.baseUrl = getString(R.string.api_base_url);
        ApiHelper.getConfig();
    }

    /**
     * A mutable place record; city and address can be set but have no getters here.
     */
    public static class PoiLocation {
        private double latitude;
        private double longitude;
        private String name;
        private String city;
        private String address;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
