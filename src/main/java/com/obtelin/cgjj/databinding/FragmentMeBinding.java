/*
 * Views of the user screen, filled by ViewBindings. Every field name here must exist as an id in
 * R.id, or bind throws.
 */
package com.obtelin.cgjj.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class FragmentMeBinding {
    public ImageView ivUserFlag;
    public TextView tvUserName, tvUserType;
    public View statusBarView, llLoginContainer, llUserType, llAccountActions, ivVipTop, llMenuItem,
            llYiJian, llGuanYu, llZhengCe, llXieYi, cardExit, cardLogout;

    public static FragmentMeBinding bind(View root) {
        return ViewBindings.bind(new FragmentMeBinding(), root);
    }
}
