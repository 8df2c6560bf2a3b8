/*
 * Placeholder screen; BaseActivity supplies all of its content.
 */
package com.obtelin.cgjj.ui.activity;

public class PayVipActivity extends BaseActivity {
}
