/*
 * Sizes a spacer view to the system status bar height, read from the platform's status_bar_height
 * dimension, or to 0 when that resource is absent. The view must already have layout params.
 */
package com.obtelin.cgjj.util;

import android.app.Activity;
import android.view.View;

public class StatusBarHelper {
    public void fitTopView(View view, Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        view.getLayoutParams().height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        view.requestLayout();
    }
}
