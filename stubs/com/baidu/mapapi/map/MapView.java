package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.*;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Baidu map view (a renderer; not served). It draws a plain ground for the map
 * type, no tiles, controls or marker. The map is loaded once laid out; a click is a click on the
 * map's centre. There is no engine to pause, resume, save or destroy.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private boolean loaded;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setOnClickListener(v -> map.click());
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * The argument is ignored, unlike the SDK's MapView, which shows or hides its zoom buttons
     * with it.
     */
    public void showZoomControls(boolean show) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!loaded) {
            loaded = true;
            post(map::loaded);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(map.getMapType() == BaiduMap.MAP_TYPE_SATELLITE ? Color.rgb(46, 74, 52) : Color.rgb(242, 238, 226));
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }
}
