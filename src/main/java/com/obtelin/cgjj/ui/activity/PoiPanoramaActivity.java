/*
 * Placeholder screen opened for a place: latitude, longitude and name travel as intent extras,
 * which BaseActivity then prints.
 */
package com.obtelin.cgjj.ui.activity;

import android.app.Activity;
import android.content.Intent;

public class PoiPanoramaActivity extends BaseActivity {
    public static void start(Activity activity, double latitude, double longitude, String name) {
        activity.startActivity(new Intent(activity, PoiPanoramaActivity.class)
                .putExtra("latitude", latitude).putExtra("longitude", longitude).putExtra("name", name));
    }
}
