/*
 * Renders the profile screen from cached login and membership state. Taps are routed to login,
 * logout, account cancellation, feedback, about, policy pages and the VIP purchase page.
 * refreshUserInfo rereads everything from CacheUtils and redraws; it runs on each resume and after
 * each dialog that can change login state. A single click handler serves every registered view by
 * switching on its id. Membership is judged by whether MAP_VR can be used.
 */
package com.obtelin.cgjj.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.obtelin.cgjj.databinding.FragmentMeBinding;
import com.obtelin.cgjj.ui.activity.AboutActivity;
import com.obtelin.cgjj.ui.activity.OpinionActivity;
import com.obtelin.cgjj.ui.activity.PayVipActivity;
import com.obtelin.cgjj.ui.activity.PrivacyPolicyActivity;
import com.obtelin.cgjj.view.dialog.CancelAccountDialog;
import com.obtelin.cgjj.view.dialog.LoginDialog;
import com.obtelin.cgjj.view.dialog.PermissionHelper;
import com.obtelin.net.net.CacheUtils;
import com.obtelin.net.net.constants.FeatureEnum;
import com.xxjr.sjdt.R;

public class MeFragment extends BaseFragment<FragmentMeBinding> implements View.OnClickListener {
    /**
     * Every widget is derived from isLogin and canUse(MAP_VR). Logged out gives the prompt text,
     * grey color and not-logged-in flag. Logged in with MAP_VR shows the member label and VIP
     * flag, and logged in without it shows the normal-user label and flag.
     */
    private void refreshUserInfo() {
        // getLoginData is called only when isLogin is true.
        binding.tvUserName.setText(CacheUtils.isLogin() ? "用户名:" + CacheUtils.getLoginData().getUserName() : "你还未登录...");
        binding.tvUserType.setText(!CacheUtils.isLogin() ? "去登录/注册" : CacheUtils.canUse(FeatureEnum.MAP_VR) ? "会员用户" : "普通用户");
        binding.tvUserType.setTextColor(Color.parseColor(CacheUtils.isLogin() ? "#0A6FFF" : "#808080"));
        binding.llUserType.setBackgroundResource(CacheUtils.isLogin() ? R.mipmap.mine_usertype_bg : R.mipmap.mine_userflag_bg2);
        binding.ivUserFlag.setImageResource(!CacheUtils.isLogin() ? R.mipmap.mine_flag_notlogin : CacheUtils.canUse(
                FeatureEnum.MAP_VR) ? R.mipmap.mine_vip_flag : R.mipmap.mine_flag_normal);
        binding.llAccountActions.setVisibility(CacheUtils.isLogin() ? View.VISIBLE : View.GONE);
        // Once logged in, the login container is disabled, and the click handler also checks
        // isLogin before showing the login dialog.
        binding.llLoginContainer.setEnabled(!CacheUtils.isLogin());

        // The VIP banner is hidden when paying is not required, and it is disabled once MAP_VR is
        // already usable.
        binding.ivVipTop.setVisibility(!CacheUtils.isNeedPay() ? View.GONE : View.VISIBLE);
        binding.ivVipTop.setEnabled(!CacheUtils.canUse(FeatureEnum.MAP_VR));
    }

    /**
     * Reached only from the login dialog opened via llLoginContainer; the VIP-banner path
     * refreshes without the toast.
     */
    private void onLoginSuccess() {
        Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
        refreshUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cardExit:
                // PermissionHelper serves here as a generic yes/no confirmation dialog.
                final PermissionHelper exitDialog = new PermissionHelper(context);
                exitDialog.setMessage("是否退出登录状态？");
                exitDialog.setCallback(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onConfirm() {
                        Toast.makeText(context, "已退出登录状态", Toast.LENGTH_SHORT).show();
                        // Login is cleared before refreshing, so the redraw reads the logged-out
                        // state.
                        CacheUtils.exitLogin();
                        refreshUserInfo();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                exitDialog.show();
                break;
            case R.id.cardLogout:
                final PermissionHelper logoutDialog = new PermissionHelper(context);
                // Cancelling the account takes two steps: this confirmation, then
                // CancelAccountDialog, whose end callback redraws the screen.
                logoutDialog.setMessage("是否确定注销该账号？\n注销后将会清除该账号所有数据！");
                logoutDialog.setCallback(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onConfirm() {
                        final CancelAccountDialog cancelDialog = new CancelAccountDialog(context);
                        cancelDialog.setOnFinishListener(new CancelAccountDialog.OnFinishListener() {
                            @Override
                            public void end() {
                                Toast.makeText(context, "注销成功", Toast.LENGTH_SHORT).show();
                                refreshUserInfo();
                            }
                        });
                        cancelDialog.show();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                logoutDialog.show();
                break;
            case R.id.llLoginContainer:
                // Guards against a tap slipping through while logged in, alongside the disabled
                // state set in refreshUserInfo.
                if (!CacheUtils.isLogin()) {
                    final LoginDialog loginDialog = new LoginDialog(context);
                    loginDialog.setOnLoginSuccessListener(new LoginDialog.OnLoginSuccessListener() {
                        @Override
                        public void success() {
                            onLoginSuccess();
                        }
                    });
                    loginDialog.show();
                }
                break;
            case R.id.llYiJian:
                startActivity(new Intent(context, OpinionActivity.class));
                break;
            case R.id.llGuanYu:
                startActivity(new Intent(context, AboutActivity.class));
                break;
            case R.id.llZhengCe:
                // PrivacyPolicyActivity is opened with 2 here and with 1 for llXieYi.
                PrivacyPolicyActivity.start(context, 2);
                break;
            case R.id.llXieYi:
                PrivacyPolicyActivity.start(context, 1);
                break;
            case R.id.ivVipTop:
                // A logged-out tap shows a toast and the login dialog, then returns. A successful
                // login only redraws the screen, so reaching the purchase page takes another tap.
                if (!CacheUtils.isLogin()) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    final LoginDialog loginDialog = new LoginDialog(context);
                    loginDialog.setOnLoginSuccessListener(new LoginDialog.OnLoginSuccessListener() {
                        @Override
                        public void success() {
                            refreshUserInfo();
                        }
                    });
                    loginDialog.show();
                    return;
                }
                // Users who can already use MAP_VR are not sent to the purchase page.
                if (CacheUtils.canUse(FeatureEnum.MAP_VR)) return;
                startActivity(new Intent(context, PayVipActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawn on every resume, so state changed elsewhere, such as on the purchase page, shows
        // on return.
        refreshUserInfo();
        statusBarHelper.fitTopView(binding.statusBarView, getActivity());
    }

    @Override
    public void initView() {
        super.initView();
        binding.llYiJian.setOnClickListener(this);
        binding.llXieYi.setOnClickListener(this);
        binding.llZhengCe.setOnClickListener(this);
        binding.llGuanYu.setOnClickListener(this);
        binding.llMenuItem.setOnClickListener(this);
        binding.cardExit.setOnClickListener(this);
        binding.cardLogout.setOnClickListener(this);
        binding.ivVipTop.setOnClickListener(this);
        // Every view handled in onClick must be registered here, or its case never runs.
        binding.llLoginContainer.setOnClickListener(this);
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_me;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }
}
