package com.obtelin.cgjj.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.xxjr.sjdt.R;

/**
 * The views of fragment_baidu_map.xml, found by id.
 */
public class FragmentBaiduMapBinding {
    public final MapView mapView;
    public final ImageView ivHome1, ivHome2, ivHome3;
    public final TextView tvAd;
    public final View panelLayout, rlVip, panoramaLayout, ivPanorama, cardChina, cardWorld, cardVR, tvParking,
            tvGasStation, tvHospital, tvHotel, ivLocation, ivScaleIn, ivScaleOut, ivMapType, searchCard,
            tabCompass, tabMagnetic, tabGPS, tabSpeed, adLayout;

    private FragmentBaiduMapBinding(View root) {
        mapView = root.findViewById(R.id.mapView);
        ivHome1 = root.findViewById(R.id.ivHome1);
        ivHome2 = root.findViewById(R.id.ivHome2);
        ivHome3 = root.findViewById(R.id.ivHome3);
        tvAd = root.findViewById(R.id.tvAd);
        panelLayout = root.findViewById(R.id.panelLayout);
        rlVip = root.findViewById(R.id.rlVip);
        panoramaLayout = root.findViewById(R.id.panoramaLayout);
        ivPanorama = root.findViewById(R.id.ivPanorama);
        cardChina = root.findViewById(R.id.cardChina);
        cardWorld = root.findViewById(R.id.cardWorld);
        cardVR = root.findViewById(R.id.cardVR);
        tvParking = root.findViewById(R.id.tvParking);
        tvGasStation = root.findViewById(R.id.tvGasStation);
        tvHospital = root.findViewById(R.id.tvHospital);
        tvHotel = root.findViewById(R.id.tvHotel);
        ivLocation = root.findViewById(R.id.ivLocation);
        ivScaleIn = root.findViewById(R.id.ivScaleIn);
        ivScaleOut = root.findViewById(R.id.ivScaleOut);
        ivMapType = root.findViewById(R.id.ivMapType);
        searchCard = root.findViewById(R.id.searchCard);
        tabCompass = root.findViewById(R.id.tabCompass);
        tabMagnetic = root.findViewById(R.id.tabMagnetic);
        tabGPS = root.findViewById(R.id.tabGPS);
        tabSpeed = root.findViewById(R.id.tabSpeed);
        adLayout = root.findViewById(R.id.adLayout);
    }

    public static FragmentBaiduMapBinding bind(View root) {
        return new FragmentBaiduMapBinding(root);
    }
}
