package com.obtelin.cgjj.databinding;

import android.view.View;
import android.widget.TextView;

import com.obtelin.cgjj.view.DashboardView;
import com.xxjr.sjdt.R;

/**
 * The views of fragment_magnetic.xml, found by id.
 */
public class FragmentMagneticBinding {
    public final DashboardView dashboardView;
    public final TextView tvX, tvY, tvZ, tvMaxValue, tvMinValue, tvStatus;
    public final View ivPointer;

    private FragmentMagneticBinding(View root) {
        dashboardView = root.findViewById(R.id.dashboardView);
        tvX = root.findViewById(R.id.tvX);
        tvY = root.findViewById(R.id.tvY);
        tvZ = root.findViewById(R.id.tvZ);
        tvMaxValue = root.findViewById(R.id.tvMaxValue);
        tvMinValue = root.findViewById(R.id.tvMinValue);
        tvStatus = root.findViewById(R.id.tvStatus);
        ivPointer = root.findViewById(R.id.ivPointer);
    }

    public static FragmentMagneticBinding bind(View root) {
        return new FragmentMagneticBinding(root);
    }
}
