/*
 * Placeholder screen that shows only its name and extras.
 */
package com.obtelin.cgjj.ui.activity;

public class WorldActivity extends BaseActivity {
}
