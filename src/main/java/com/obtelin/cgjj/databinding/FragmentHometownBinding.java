package com.obtelin.cgjj.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xxjr.sjdt.R;

/**
 * The views of fragment_hometown.xml, found by id.
 */
public class FragmentHometownBinding {
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final View statusBarView, cardSearch;

    private FragmentHometownBinding(View root) {
        recyclerView = root.findViewById(R.id.recyclerView);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        statusBarView = root.findViewById(R.id.statusBarView);
        cardSearch = root.findViewById(R.id.cardSearch);
    }

    public static FragmentHometownBinding bind(View root) {
        return new FragmentHometownBinding(root);
    }
}
