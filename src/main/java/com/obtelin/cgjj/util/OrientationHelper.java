/*
 * Reports the device heading from the orientation sensor to one listener. start registers for
 * updates at the UI rate and stop unregisters. Between the two, onSensorChanged passes values[0],
 * the azimuth in degrees, straight to the listener, so the listener has to be set before start.
 */
package com.obtelin.cgjj.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class OrientationHelper implements SensorEventListener {
    private final SensorManager sensorManager;
    private OnOrientationListener listener;

    public interface OnOrientationListener {
        void onOrientationChanged(float direction);
    }

    public OrientationHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnOrientationListener(OnOrientationListener listener) {
        this.listener = listener;
    }

    public void start() {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        listener.onOrientationChanged(event.values[0]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
