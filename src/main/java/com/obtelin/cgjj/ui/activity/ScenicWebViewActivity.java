/*
 * Shows a scenic spot's page in a full-screen WebView. start passes only the spot's url as an
 * extra, and onCreate reads it back and loads it, so the activity needs nothing else from the spot
 * object.
 */
package com.obtelin.cgjj.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.obtelin.net.net.common.vo.ScenicSpotVO;

public class ScenicWebViewActivity extends Activity {
    public static void start(Context context, ScenicSpotVO vo) {
        context.startActivity(new Intent(context, ScenicWebViewActivity.class).putExtra("url", vo.getUrl()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
