package com.baidu.lbsapi;

import android.content.Context;

/**
 * Stand-in for the Baidu panorama SDK's manager (not served; its engine and key check live on
 * Baidu's side): init succeeds and reports state 0.
 */
public class BMapManager {
    public interface GeneralListener {
        void onGetPermissionState(int state);
    }

    public BMapManager(Context context) {
    }

    public boolean init(GeneralListener listener) {
        listener.onGetPermissionState(0);
        return true;
    }
}
