/*
 * Reads the magnetic field sensor and shows each axis, rounded, in uT. It also plots the total
 * field strength on a dashboard with a rotating pointer and tracks the lowest and highest
 * strengths seen. The SensorManager is fetched in onCreate, and the listener is registered in
 * onResume and removed in onPause, so readings arrive only while the fragment is resumed. The min
 * and max fields persist across pauses and are never reset.
 */
package com.obtelin.cgjj.ui.fragment;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.obtelin.cgjj.databinding.FragmentMagneticBinding;
import com.obtelin.net.net.util.PublicUtil;
import com.xxjr.sjdt.R;

public class MagneticFragment extends BaseFragment<FragmentMagneticBinding> {
    private SensorManager sensorManager;
    /**
     * 0.0 doubles as "nothing recorded yet" in updateMinMagnetic.
     */
    private double minMagnetic = 0.0;
    /**
     * Starting at 0.0 lets the first positive reading become the maximum.
     */
    private double maxMagnetic = 0.0;
    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                float xValue = sensorEvent.values[0];
                float yValue = sensorEvent.values[1];
                float zValue = sensorEvent.values[2];
                // Math.round on a float gives an int, which the cast turns into a double. A
                // reading of 41.6 therefore shows as "42.0uT".
                binding.tvX.setText(((double) Math.round(xValue)) + "uT");
                binding.tvY.setText(((double) Math.round(yValue)) + "uT");
                binding.tvZ.setText(((double) Math.round(zValue)) + "uT");
                // This is the vector magnitude of the three axes. For example, axes (30, 40, 0)
                // give 50.
                double magneticFieldStrength = Math.sqrt((xValue * xValue) + (yValue * yValue) + (zValue * zValue));
                binding.dashboardView.setData(Math.round(magneticFieldStrength));
                // The pointer angle is the rounded strength minus 90 degrees, so 50 uT rotates it
                // to -40 and 90 uT to 0.
                binding.ivPointer.setRotation(Math.round(magneticFieldStrength) - 90);
                updateMaxMagnetic(magneticFieldStrength);
                updateMinMagnetic(magneticFieldStrength);
                binding.tvStatus.setText("检测中");
            }
        }
    };

    private void initSensorManager() {
        sensorManager = (SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE);
    }

    private void registerSensor() {
        if (sensorManager != null) {
            // SENSOR_DELAY_UI sets the delivery rate, and this same listener instance is the one
            // removed in unregisterSensor.
            sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
        }
    }

    private void updateMaxMagnetic(double currentMagnetic) {
        if (currentMagnetic > maxMagnetic) {
            maxMagnetic = currentMagnetic;
            // The label changes only when a new maximum appears, with the value passed through
            // PublicUtil.round to 2 places.
            binding.tvMaxValue.setText("最大磁场:" + PublicUtil.round(maxMagnetic, 2) + "uT");
        }
    }

    private void updateMinMagnetic(double currentMagnetic) {
        // 0.0 means no reading has been recorded yet
        if (minMagnetic == 0.0 || minMagnetic > currentMagnetic) {
            // For example, readings 48, 45 and 47 set the minimum to 48, then 45, and it then
            // stays at 45.
            minMagnetic = currentMagnetic;
            binding.tvMinValue.setText("最小磁场:" + PublicUtil.round(minMagnetic, 2) + "uT");
        }
    }

    private void unregisterSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager must exist before onResume registers the listener. Both register and
        // unregister skip the call while it is null.
        initSensorManager();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterSensor();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerSensor();
    }

    @Override
    public void initView() {
        // Configures the dashboard with 500 and the unit "uT", matching the unit of the axis
        // texts.
        binding.dashboardView.setup(500, "uT");
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_magnetic;
    }
}
