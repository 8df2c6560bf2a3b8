/*
 * Placeholder screen that inherits BaseActivity's name-and-extras view unchanged.
 */
package com.obtelin.cgjj.ui.activity;

public class CompassActivity extends BaseActivity {
}
