/*
 * Shows a paged list of domestic, user-uploaded scenic spots with pull-to-refresh and manual
 * load-more, plus a search card that may ask for location permission first. initView wires the
 * list and sends the first request. onRefresh resets the inherited pageIndex to 0, and onLoadMore
 * increments it. Each request hands ApiHelper a SearchHometownListMessageEvent stamped with its
 * page index, and getStreetListEvent receives that event type on the main thread to replace or
 * append the adapter's data. Tapping a spot opens a web view unless the spot is VIP and the user
 * must pay but lacks MAP_VR access.
 */
package com.obtelin.cgjj.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obtelin.cgjj.api.ApiHelper;
import com.obtelin.cgjj.databinding.FragmentHometownBinding;
import com.obtelin.cgjj.event.StreetMessageEvent;
import com.obtelin.cgjj.ui.activity.ScenicWebViewActivity;
import com.obtelin.cgjj.ui.activity.SearchAddressActivity;
import com.obtelin.cgjj.ui.adapter.HometownListAdapter;
import com.obtelin.cgjj.view.dialog.PermissionHelper;
import com.obtelin.net.net.CacheUtils;
import com.obtelin.net.net.PagedList;
import com.obtelin.net.net.common.dto.SearchScenicSpotDto;
import com.obtelin.net.net.common.vo.ScenicSpotVO;
import com.obtelin.net.net.constants.FeatureEnum;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xxjr.sjdt.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HometownFragment extends BaseFragment<FragmentHometownBinding> implements OnLoadMoreListener, OnRefreshListener, View.OnClickListener {
    /**
     * Coarse and fine location are requested together, and only from the confirm path of
     * requestLocationPermission.
     */
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private HometownListAdapter adapter;

    /**
     * Builds one search for non-international, user-uploaded spots with an empty keyword and tag
     * "baidu", at whatever pageIndex currently holds.
     */
    private void loadHometownList() {
        SearchScenicSpotDto requestDto = new SearchScenicSpotDto();
        requestDto.setInternational(false);
        requestDto.setUserUpload(true);
        requestDto.setKeyword("");
        requestDto.setTag("baidu");
        requestDto.setPageIndex(pageIndex);
        // The event is created with the same pageIndex as the request, so the response handler can
        // tell a first page from a later one even if the field has moved on by the time it runs.
        ApiHelper.searchScenicSpot(requestDto, new StreetMessageEvent.SearchHometownListMessageEvent(pageIndex));
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // Item taps are routed to onScenicClick, where the VIP check happens.
        adapter = new HometownListAdapter(vo -> onScenicClick(vo));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        // With auto load-more off, later pages are fetched only when the user pulls up and
        // onLoadMore fires.
        binding.refreshLayout.setEnableAutoLoadMore(false);
    }

    private void onScenicClick(ScenicSpotVO vo) {
        // The VIP dialog appears only when all three conditions hold; a non-VIP spot always opens,
        // and so does a VIP spot when paying is not required.
        if (vo.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            showVipDialog();
        } else {
            ScenicWebViewActivity.start(context, vo);
        }
    }

    public void requestLocationPermission() {
        showConfirmDialog("权限申请", "请授予应用获取位置权限，否则您无法使用该功能，谢谢您的支持。", "去授权", "暂不", new PermissionHelper.PermissionCallback() {
            @Override
            public void onConfirm() {
                // The request goes through RxPermissions bound to this fragment, and the
                // subscription is handed to addDisposable; nothing here navigates afterwards.
                addDisposable(new RxPermissions(HometownFragment.this).request(LOCATION_PERMISSIONS).subscribe(granted -> granted.booleanValue()));
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before loading so the request and its event carry the next page's index.
        pageIndex++;
        loadHometownList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 0 makes the response handler replace the list instead of appending to it.
        pageIndex = 0;
        loadHometownList();
    }

    /**
     * Runs on the main thread because it touches views. The event carries the page index that its
     * request was sent with.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.SearchHometownListMessageEvent event) {
        if (event != null) {
            PagedList<ScenicSpotVO> pagedList = event.response.getData();
            if (pagedList != null && pagedList.getContent() != null) {
                List<ScenicSpotVO> content = pagedList.getContent();
                // Branches on the event's own index, not the field. For example, a refresh (page
                // 0) calls setList, while a load-more for page 2 calls addData.
                if (event.pageIndex == 0) {
                    adapter.setList(content);
                } else {
                    adapter.addData(content);
                }
                // Load-more stays available only while pages come back full. If pageSize is 10, a
                // 10-item page keeps it on, and a 7-item page turns it off.
                binding.refreshLayout.setEnableLoadMore(content.size() >= pageSize);
            } else if (pageIndex > 0) {
                // A failed load-more asks for the same page next time.
                pageIndex--;
            }
        }
        // Both finish calls run for every event, including null or empty ones, so whichever
        // spinner is showing always stops.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Only cardSearch is registered with this listener, in initView.
        if (v.getId() == R.id.cardSearch) {
            // When location permission is needed, the explanation dialog replaces opening the
            // search screen.
            if (CacheUtils.isNeedLocPermission()) {
                requestLocationPermission();
            } else {
                SearchAddressActivity.start(context);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        statusBarHelper.fitTopView(binding.statusBarView, getActivity());
        // Rechecked on every resume, so a change in the paying state shows when the user returns.
        binding.cardSearch.setVisibility(CacheUtils.isNeedPay() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        binding.cardSearch.setOnClickListener(this);
        setupRecyclerView();
        // The first load uses whatever pageIndex holds at this point.
        loadHometownList();
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_hometown;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        // Opts in to event bus registration, which getStreetListEvent depends on to receive
        // results.
        return true;
    }
}
