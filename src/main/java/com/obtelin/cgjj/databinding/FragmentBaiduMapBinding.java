/*
 * Holds the map fragment's views. bind fills every public field with the view whose id has the
 * same name, so each name here, including each one in a comma list, needs a matching id in R.id.
 */
package com.obtelin.cgjj.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;

public class FragmentBaiduMapBinding {
    public MapView mapView;
    public ImageView ivHome1, ivHome2, ivHome3;
    public TextView tvAd;
    public View panelLayout, rlVip, panoramaLayout, ivPanorama, cardChina, cardWorld, cardVR, tvParking,
            tvGasStation, tvHospital, tvHotel, ivLocation, ivScaleIn, ivScaleOut, ivMapType, searchCard,
            tabCompass, tabMagnetic, tabGPS, tabSpeed, adLayout;

    public static FragmentBaiduMapBinding bind(View root) {
        return ViewBindings.bind(new FragmentBaiduMapBinding(), root);
    }
}
