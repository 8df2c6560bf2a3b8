/*
 * Placeholder screen that relies entirely on BaseActivity's display.
 */
package com.obtelin.cgjj.ui.activity;

public class GPSSpeedActivity extends BaseActivity {
}
