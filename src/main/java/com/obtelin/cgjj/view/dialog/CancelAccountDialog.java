/*
 * Confirming asks the backend to cancel the stored user's account, and the answer arrives on the
 * main thread. Only an explicit true clears the stored login and calls the finish listener. False
 * or a failed request (null) shows a toast and leaves everything unchanged. The user name is read
 * when confirm is pressed, so a login must exist at that moment.
 */
package com.obtelin.cgjj.view.dialog;

import android.content.Context;
import android.widget.Toast;

import com.obtelin.cgjj.api.ApiHelper;
import com.obtelin.net.net.CacheUtils;

/**
 * The last confirmation before the account is deleted on the backend; then the login is cleared.
 */
public class CancelAccountDialog extends PermissionHelper {
    private OnFinishListener listener;

    public interface OnFinishListener {
        void end();
    }

    public CancelAccountDialog(Context context) {
        super(context);
        setMessage("注销后账号无法恢复，确定注销？");
        setCallback(() -> ApiHelper.cancelAccount(CacheUtils.getLoginData().getUserName(), done -> {
            if (!Boolean.TRUE.equals(done)) {
                Toast.makeText(context, "注销失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            CacheUtils.exitLogin();
            listener.end();
        }));
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }
}
