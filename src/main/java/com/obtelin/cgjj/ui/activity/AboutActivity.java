/*
 * Placeholder screen; BaseActivity shows its class name and any extras.
 */
package com.obtelin.cgjj.ui.activity;

public class AboutActivity extends BaseActivity {
}
