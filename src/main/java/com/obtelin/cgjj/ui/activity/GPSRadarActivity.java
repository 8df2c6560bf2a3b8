/*
 * Placeholder screen; shows only its class name and any extras.
 */
package com.obtelin.cgjj.ui.activity;

public class GPSRadarActivity extends BaseActivity {
}
