package com.obtelin.cgjj.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xxjr.sjdt.R;

/**
 * The views of fragment_me.xml, found by id.
 */
public class FragmentMeBinding {
    public final ImageView ivUserFlag;
    public final TextView tvUserName, tvUserType;
    public final View statusBarView, llLoginContainer, llUserType, llAccountActions, ivVipTop, llMenuItem,
            llYiJian, llGuanYu, llZhengCe, llXieYi, cardExit, cardLogout;

    private FragmentMeBinding(View root) {
        ivUserFlag = root.findViewById(R.id.ivUserFlag);
        tvUserName = root.findViewById(R.id.tvUserName);
        tvUserType = root.findViewById(R.id.tvUserType);
        statusBarView = root.findViewById(R.id.statusBarView);
        llLoginContainer = root.findViewById(R.id.llLoginContainer);
        llUserType = root.findViewById(R.id.llUserType);
        llAccountActions = root.findViewById(R.id.llAccountActions);
        ivVipTop = root.findViewById(R.id.ivVipTop);
        llMenuItem = root.findViewById(R.id.llMenuItem);
        llYiJian = root.findViewById(R.id.llYiJian);
        llGuanYu = root.findViewById(R.id.llGuanYu);
        llZhengCe = root.findViewById(R.id.llZhengCe);
        llXieYi = root.findViewById(R.id.llXieYi);
        cardExit = root.findViewById(R.id.cardExit);
        cardLogout = root.findViewById(R.id.cardLogout);
    }

    public static FragmentMeBinding bind(View root) {
        return new FragmentMeBinding(root);
    }
}
