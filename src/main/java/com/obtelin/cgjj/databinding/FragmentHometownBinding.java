/*
 * Views of the spot-list fragment, filled by name through ViewBindings. Renaming a field without
 * renaming its id breaks binding at runtime.
 */
package com.obtelin.cgjj.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentHometownBinding {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public View statusBarView, cardSearch;

    public static FragmentHometownBinding bind(View root) {
        return ViewBindings.bind(new FragmentHometownBinding(), root);
    }
}
