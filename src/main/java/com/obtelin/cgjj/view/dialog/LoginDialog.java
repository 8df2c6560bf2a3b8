/*
 * Collects a user name from R.layout.dialog_login and logs in with it. login trims the input,
 * turns away an empty name with a toast, and otherwise calls the backend. The answer comes back on
 * the main thread, where null means failure. A result is stored through CacheUtils before the
 * dialog closes and the success listener runs, so the listener already sees isLogin() as true.
 */
package com.obtelin.cgjj.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import com.obtelin.cgjj.api.ApiHelper;
import com.obtelin.net.net.CacheUtils;
import com.xxjr.sjdt.R;

public class LoginDialog extends Dialog {
    private OnLoginSuccessListener listener;

    public interface OnLoginSuccessListener {
        void success();
    }

    public LoginDialog(Context context) {
        super(context);
        setTitle("登录/注册");
        setContentView(R.layout.dialog_login);
        EditText etUserName = findViewById(R.id.etUserName);
        // The text is read at click time, not when the dialog is built.
        findViewById(R.id.btnLogin).setOnClickListener(v -> login(etUserName.getText().toString().trim()));
    }

    public void setOnLoginSuccessListener(OnLoginSuccessListener listener) {
        this.listener = listener;
    }

    private void login(String userName) {
        if (userName.isEmpty()) {
            Toast.makeText(getContext(), "请输入用户名", Toast.LENGTH_SHORT).show();
            return;
        }
        ApiHelper.login(userName, loginData -> {
            if (loginData == null) {
                Toast.makeText(getContext(), "登录失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            CacheUtils.setLoginData(loginData);
            dismiss();
            listener.success();
        });
    }
}
