/*
 * Placeholder search screen with two entry points: with no keyword, or with one passed as the
 * "keyword" extra for BaseActivity to show.
 */
package com.obtelin.cgjj.ui.activity;

import android.content.Context;
import android.content.Intent;

public class SearchAddressActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchAddressActivity.class));
    }

    public static void start(Context context, String keyword) {
        context.startActivity(new Intent(context, SearchAddressActivity.class).putExtra("keyword", keyword));
    }
}
