/*
 * Wires three tabs to fragments and opens on the map tab. Each tab's fragment is found by the tag
 * "tab" plus its index, so the order of TAB_IDS, the tags and the fragment chosen in switchTab
 * must stay in step.
 */
package com.obtelin.cgjj.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.obtelin.cgjj.ui.fragment.BaiduMapFragment;
import com.obtelin.cgjj.ui.fragment.HometownFragment;
import com.obtelin.cgjj.ui.fragment.MeFragment;
import com.xxjr.sjdt.R;

/**
 * Tabs map, spots and me; a tab's fragment is added once, then shown or hidden.
 */
public class MainActivity extends FragmentActivity {
    /**
     * The position here is the tab index: 0 map, 1 spots, 2 me.
     */
    private static final int[] TAB_IDS = {R.id.tabMap, R.id.tabSpots, R.id.tabMe};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < TAB_IDS.length; i++) {
            // A copy of the loop counter, because the lambda needs an effectively final value.
            int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> switchTab(index));
        }
        switchTab(0);
    }

    /**
     * Hides every added fragment, adds the tab's fragment only if its tag is not yet present, then
     * shows it. commitNow applies this at once, so a quick second click already finds the fragment
     * by tag. Selection follows the index; for example, 1 selects only tabSpots.
     */
    private void switchTab(int index) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("tab" + index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment added : getSupportFragmentManager().getFragments()) {
            transaction.hide(added);
        }
        if (fragment == null) {
            // Any index other than 0 or 1 gets MeFragment.
            fragment = index == 0 ? new BaiduMapFragment() : index == 1 ? new HometownFragment() : new MeFragment();
            transaction.add(R.id.container, fragment, "tab" + index);
        }
        transaction.show(fragment).commitNow();
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
    }
}
