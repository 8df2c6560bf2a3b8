/*
 * Gives an AlertDialog a confirm button and a cancel button, both forwarding to the current
 * callback. The button listeners read the field only when pressed, so setCallback may come before
 * or after setButtons but must come before a press. onCancel does nothing unless overridden.
 */
package com.obtelin.cgjj.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A confirmation prompt that reports the user's answer to its callback.
 */
public class PermissionHelper extends AlertDialog {
    private PermissionCallback callback;

    public interface PermissionCallback {
        void onConfirm();

        default void onCancel() {
        }
    }

    public PermissionHelper(Context context) {
        super(context);
        setButtons("确定", "取消");
    }

    public void setButtons(String confirm, String cancel) {
        setButton(BUTTON_POSITIVE, confirm, (dialog, which) -> callback.onConfirm());
        setButton(BUTTON_NEGATIVE, cancel, (dialog, which) -> callback.onCancel());
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }
}
