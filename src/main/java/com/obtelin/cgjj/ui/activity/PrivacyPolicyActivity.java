/*
 * Placeholder screen whose start helper passes the document type as the int extra "type".
 */
package com.obtelin.cgjj.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * Type 1 is the user agreement, 2 the privacy policy.
 */
public class PrivacyPolicyActivity extends BaseActivity {
    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyPolicyActivity.class).putExtra("type", type));
    }
}
