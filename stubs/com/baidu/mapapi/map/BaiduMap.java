package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's map (a renderer; not served): keeps the map's state. A status
 * change applies at once, within the zoom limits, and is reported to its listener.
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private final View view;
    private int mapType = MAP_TYPE_NORMAL;
    private MapStatus mapStatus = new MapStatus(12, new LatLng(39.915, 116.404));
    private MyLocationData locationData;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMapLoadedCallback loadedCallback;
    private OnMapClickListener clickListener;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChangeStart(MapStatus mapStatus, int reason);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    BaiduMap(View view) {
        this.view = view;
    }

    public float getMaxZoomLevel() {
        return 21;
    }

    public float getMinZoomLevel() {
        return 4;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /**
     * The Baidu SDK animates and reports as the animation runs. Here start, change and finish all
     * fire inside this call, so a listener that calls animateMapStatus again re-enters it.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        MapStatus status = update.applyTo(mapStatus);
        mapStatus = new MapStatus(Math.max(getMinZoomLevel(), Math.min(getMaxZoomLevel(), status.zoom)),
                status.target);
        view.invalidate();
        statusChangeListener.onMapStatusChangeStart(mapStatus);
        statusChangeListener.onMapStatusChange(mapStatus);
        statusChangeListener.onMapStatusChangeFinish(mapStatus);
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        view.invalidate();
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setMyLocationData(MyLocationData locationData) {
        this.locationData = locationData;
    }

    /**
     * The configuration is dropped here; in the Baidu SDK it sets the location marker's mode and
     * icon.
     */
    public void setMyLocationConfiguration(MyLocationConfiguration locationConfiguration) {
    }

    // The stand-in draws no marker.
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    void loaded() {
        loadedCallback.onMapLoaded();
    }

    void click() {
        clickListener.onMapClick(mapStatus.target);
    }
}
