/*
 * Hosts MagneticFragment as its whole content. The fragment is added only on a fresh start. After
 * recreation the fragment manager restores it, and adding it again would stack a duplicate.
 */
package com.obtelin.cgjj.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.obtelin.cgjj.ui.fragment.MagneticFragment;

public class MagneticActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new MagneticFragment()).commit();
        }
    }
}
