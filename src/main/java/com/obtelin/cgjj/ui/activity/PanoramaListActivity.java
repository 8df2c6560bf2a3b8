/*
 * Placeholder screen started with a "tag" extra, which BaseActivity then lists.
 */
package com.obtelin.cgjj.ui.activity;

import android.content.Context;
import android.content.Intent;

public class PanoramaListActivity extends BaseActivity {
    public static void start(Context context, String tag) {
        context.startActivity(new Intent(context, PanoramaListActivity.class).putExtra("tag", tag));
    }
}
