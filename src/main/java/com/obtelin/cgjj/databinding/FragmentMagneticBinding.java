/*
 * Views of the magnetic-field screen. Each field is bound to the view whose id has the same name.
 */
package com.obtelin.cgjj.databinding;

import android.view.View;
import android.widget.TextView;

import com.obtelin.cgjj.view.DashboardView;

public class FragmentMagneticBinding {
    public DashboardView dashboardView;
    public TextView tvX, tvY, tvZ, tvMaxValue, tvMinValue, tvStatus;
    public View ivPointer;

    public static FragmentMagneticBinding bind(View root) {
        return ViewBindings.bind(new FragmentMagneticBinding(), root);
    }
}
