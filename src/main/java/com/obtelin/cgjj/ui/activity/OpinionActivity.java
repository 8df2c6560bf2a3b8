/*
 * Placeholder screen; BaseActivity shows its name.
 */
package com.obtelin.cgjj.ui.activity;

public class OpinionActivity extends BaseActivity {
}
