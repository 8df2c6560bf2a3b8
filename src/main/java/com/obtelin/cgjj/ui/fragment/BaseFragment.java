/*
 * Base for the app's fragments. onCreateView inflates the layout id from the subclass, finds the
 * binding class from the fragment's generic type argument, calls its static bind(View) by
 * reflection, registers with EventBus if asked, and only then runs initView. onDestroyView undoes
 * the registration and closes the loading dialog, while onDestroy disposes the Rx subscriptions
 * collected through addDisposable. It also offers a confirm dialog, the VIP prompt built on it,
 * and a loading dialog for subclasses.
 */
package com.obtelin.cgjj.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obtelin.cgjj.ui.activity.PayVipActivity;
import com.obtelin.cgjj.util.StatusBarHelper;
import com.obtelin.cgjj.view.dialog.PermissionHelper;

import java.lang.reflect.ParameterizedType;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Inflates getLayoutId(..), binds it through T's static bind(View), then calls initView().
 */
public abstract class BaseFragment<T> extends Fragment {
    /**
     * Set in onCreateView before initView, so subclasses can use it from initView on, but not
     * earlier.
     */
    protected T binding;
    protected Context context;
    protected View mRootView;
    /**
     * Paging state for subclasses. Page 0 is the first, and the size of 20 matches
     * SearchScenicSpotDto's default.
     */
    protected int pageIndex = 0;
    protected int pageSize = 20;
    protected StatusBarHelper statusBarHelper = new StatusBarHelper();
    /**
     * Lives as long as the fragment, not its view: it is disposed only in onDestroy, so
     * subscriptions survive a view recreation.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ProgressDialog loadingDialog;

    public abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container,
                                    @Nullable Bundle savedInstanceState);

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(inflater, container, savedInstanceState), container, false);
        context = requireContext();
        // This works only when the concrete class directly extends BaseFragment with a class
        // argument, for example BaseFragment<FragmentMeBinding>. A deeper subclass or a type
        // variable makes these casts fail.
        Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // bind is static, so invoke gets null as its target. Any failure is rethrown as
            // IllegalStateException.
            binding = (T) type.getMethod("bind", View.class).invoke(null, mRootView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Before initView, so that answers to requests sent there find the subscriber.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
        return mRootView;
    }

    protected void initView() {
    }

    @Override
    public void onDestroyView() {
        // Mirrors the registration in onCreateView, so useEventBus must give the same answer both
        // times.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Closes a loading dialog that is still open so it does not outlive the view.
        hideLoading();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Returns the shown dialog so the caller can adjust it, as showVipDialog does with
     * setCancelable. The callback is set before show, so a button press always finds it.
     */
    protected PermissionHelper showConfirmDialog(String title, String message, String confirm, String cancel,
                                                 PermissionHelper.PermissionCallback callback) {
        PermissionHelper dialog = new PermissionHelper(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButtons(confirm, cancel);
        dialog.setCallback(callback);
        dialog.show();
        return dialog;
    }

    protected void showVipDialog() {
        showVipDialog(true);
    }

    /**
     * Confirm opens PayVipActivity. With cancelable set to false, back does not close the dialog;
     * only its buttons do.
     */
    protected void showVipDialog(boolean cancelable) {
        showConfirmDialog("开通会员", "开通会员即可畅享高清实景地图及全部景点", "立即开通", "取消",
                () -> startActivity(new Intent(context, PayVipActivity.class))).setCancelable(cancelable);
    }

    protected void showLoading() {
        loadingDialog = ProgressDialog.show(context, null, "加载中...");
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Hooks for subclasses, all off by default; this class reads only useEventBus.
     */
    public boolean isTitleBarEnabled() {
        return false;
    }

    public boolean isRefreshEnabled() {
        return false;
    }

    public boolean useEventBus() {
        return false;
    }
}
