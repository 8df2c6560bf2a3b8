/*
 * Shows a Baidu map in satellite mode, follows the device location, and launches the app's other
 * tools and panorama lists. initView wires the click targets and map listeners, and fires three
 * scenic-spot searches whose results return as EventBus events that fill three thumbnails. Once
 * the map has loaded, the permission check leads to startLocation. Accepted fixes go through
 * updateMyLocation, which recenters the map, writes the shared MyApplication.currentLocation and
 * starts a background panorama lookup whose PanoramaEvent shows or hides the panorama entry.
 * Orientation callbacks rotate the location marker, and the lifecycle methods forward to the map
 * view and start or stop the location client and orientation helper.
 */
package com.obtelin.cgjj.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.obtelin.cgjj.MyApplication;
import com.obtelin.cgjj.api.ApiHelper;
import com.obtelin.cgjj.util.OrientationHelper;
import com.obtelin.cgjj.view.dialog.PermissionHelper;
import com.obtelin.cgjj.databinding.FragmentBaiduMapBinding;
import com.obtelin.cgjj.event.BaseMessageEvent;
import com.obtelin.cgjj.event.PanoramaEvent;
import com.obtelin.cgjj.event.StreetMessageEvent;
import com.obtelin.cgjj.ui.activity.CompassActivity;
import com.obtelin.cgjj.ui.activity.GPSRadarActivity;
import com.obtelin.cgjj.ui.activity.GPSSpeedActivity;
import com.obtelin.cgjj.ui.activity.MagneticActivity;
import com.obtelin.cgjj.ui.activity.PanoramaListActivity;
import com.obtelin.cgjj.ui.activity.PoiPanoramaActivity;
import com.obtelin.cgjj.ui.activity.SearchAddressActivity;
import com.obtelin.cgjj.ui.activity.WorldActivity;
import com.obtelin.net.net.AppExecutors;
import com.obtelin.net.net.CacheUtils;
import com.obtelin.net.net.PagedList;
import com.obtelin.net.net.common.dto.SearchScenicSpotDto;
import com.obtelin.net.net.common.vo.ScenicSpotVO;
import com.obtelin.net.net.constants.FeatureEnum;
import com.obtelin.net.net.util.PublicUtil;
import com.obtelin.net.net.util.SharePreferenceUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xxjr.sjdt.R;
import com.yingyongduoduo.ad.config.AdConfig;
import com.yingyongduoduo.ad.interfaceimpl.ImageTransformation;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 接入百度地图
 */
public class BaiduMapFragment extends BaseFragment<FragmentBaiduMapBinding> implements
        View.OnClickListener,
        BaiduMap.OnMapLoadedCallback,
        OrientationHelper.OnOrientationListener {

    /**
     * Stays null until startLocation runs. The location button's click branch uses that null to
     * choose between restarting the client and going through the permission flow.
     */
    private LocationClient locationClient;
    private BaiduMap baiduMap;
    private OrientationHelper orientationHelper;
    /**
     * Set true by the location button and cleared after a fix is applied. Together with
     * zoomOnFirstFix it gates updateMyLocation, so the periodic fixes after the first one are
     * ignored until the user asks again.
     */
    private boolean needLocate = true;
    /**
     * Only the first accepted fix sets a zoom level (10). Later recenters keep whatever zoom the
     * user has chosen.
     */
    private boolean zoomOnFirstFix = true;
    /**
     * Last sensor heading in whole degrees, or -1 before the first orientation callback. It is
     * used as the marker direction when a new fix arrives.
     */
    private float bearing = -1;

    /**
     * Reloaded from config in every onResume, falling back to the default prefix. The poster path
     * of each scenic spot is appended to it to build the image address.
     */
    private String imageUrlPrefix;
    private String defaultImageUrlPrefix = "https://api.example/static/mapvr/";

    // 定位所需要的权限
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Created at most once by initBMapManager and reused on later calls.
     */
    private BMapManager mBMapManager = null;//百度地图管理类
    // 地图放大超过 18 级且无 VR 权限时缩回并提示开通
    BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
        }

        // Only the finish callback acts, so the check runs once per gesture rather than on every
        // frame. Example: a pinch ending at zoom 19 while pay mode is on and MAP_VR is not usable
        // animates back to 15 and opens the VIP dialog. Zoom 18 itself passes, because the test is
        // strictly greater than 18.
        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            if (mapStatus.zoom > 18) {
                try {
                    if (CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(15));
                        showVipTip();
                    }
                } catch (NumberFormatException e) {
                }
            }
        }
    };
    /**
     * Obtained in initView and only used on the network executor thread.
     */
    private PanoramaRequest panoramaRequest;

    /**
     * Runs the lookup on AppExecutors' network thread so the main thread is not held. The result
     * comes back to panoramaEvent on the main thread through EventBus. Note the longitude-first
     * argument order. On any exception nothing is posted, so the panorama layout keeps its
     * previous visibility.
     */
    private void loadPanoramaInfo(
            final double longitude, final double latitude) {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                try {
                    BaiduPanoData baiduPanoData = panoramaRequest
                            .getPanoramaInfoByLatLon(longitude, latitude);
                    BaseMessageEvent messageEvent = new PanoramaEvent();
                    messageEvent.success = baiduPanoData.hasStreetPano();
                    messageEvent.result = baiduPanoData.getPid();
                    EventBus.getDefault().post(messageEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Written by panoramaEvent. togglePanel only touches panoramaLayout when this is true, so a
     * layout hidden for lack of a panorama stays GONE.
     */
    private boolean hasPanorama = false;

    /**
     * panelLayout's current visibility is the single reference. If it is VISIBLE, all toggled
     * views become INVISIBLE; otherwise they all become VISIBLE, so the views flip together.
     */
    private void togglePanel() {
        int visible = binding.panelLayout.getVisibility();
        binding.rlVip.setVisibility(visible == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        binding.panelLayout.setVisibility(visible == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        if (hasPanorama) {
            binding.panoramaLayout.setVisibility(visible == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * 获取我当前经纬度
     */
    private void updateMyLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        // 非首次定位不需要设置
        if (!zoomOnFirstFix && !needLocate) {
            return;
        }
        // Zero or Double.MIN_VALUE coordinates count as a failed fix. The method returns before
        // clearing any flag, so the next fix is still treated as the one to apply.
        if (location.getLatitude() == 0
                || location.getLongitude() == 0
                || location.getLatitude() == Double.MIN_VALUE
                || location.getLongitude() == Double.MIN_VALUE) {
            /**
             * 当定位失败，定位结果无效时
             * if location is invalid
             */
            Toast.makeText(mRootView.getContext(), "无法获取到当前位置信息，请检查网络或定位权限是否已打开", Toast.LENGTH_SHORT).show();
            return;
        }
        // 当前定位
        MyApplication.currentLocation.setLongitude(location.getLongitude());
        MyApplication.currentLocation.setLatitude(location.getLatitude());
        MyApplication.currentLocation.setName("我的位置");
        MyApplication.currentLocation.setCity(location.getCity());
        MyApplication.currentLocation.setAddress(location.getAddrStr());

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(location.getLatitude(), location.getLongitude()));
        if (zoomOnFirstFix) {
            builder.zoom(10.0f);
            zoomOnFirstFix = false;
        }
        // Before any orientation reading, bearing is still -1 and is used as the direction as-is.
        MyLocationData locData = new MyLocationData.Builder()
                .direction(bearing)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .accuracy(location.getRadius()).build();

        baiduMap.setMyLocationData(locData);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // Cleared only after the map has been moved, so rejected fixes above leave it set.
        needLocate = false;

        // Every applied fix triggers a fresh panorama check for that point.
        loadPanoramaInfo(location.getLongitude(), location.getLatitude());
    }

    private void showVipTip() {
        showVipDialog(true);
    }

    /**
     * Checks only the coarse permission, while checkLocationPermission requires both coarse and
     * fine before starting location.
     */
    public boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onMapLoaded() {
        // Hides the map view's second child, but only when it is an ImageView or ZoomControls; any
        // other child is left visible.
        View view = binding.mapView.getChildAt(1);
        if (view != null && (view instanceof ImageView || view instanceof ZoomControls)) {
            view.setVisibility(View.INVISIBLE);
        }
        // Runtime permissions exist from API 23. Older versions grant them at install time, so
        // location starts directly there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkLocationPermission();
        } else {
            startLocation();
        }
    }

    public void startLocation() {
        // The client uses the application context so it is not tied to the activity instance.
        locationClient = new LocationClient(requireContext().getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll is Baidu's lat/lng coordinate system, matching the map's LatLng. The scan span of
        // 60 * 1000 ms gives a fix every minute. Address output is needed for the city and address
        // stored in updateMyLocation.
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setScanSpan(60 * 1000);
        option.setIsNeedAltitude(true);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setLocationNotify(true);
        option.setNeedDeviceDirect(true);
        // NORMAL mode shows the marker without moving the map, so recentering is left to
        // updateMyLocation. true enables the direction arrow, and the null icon leaves the SDK's
        // default marker.
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL,
                true,
                null, Integer.MIN_VALUE, Integer.MIN_VALUE);
        baiduMap.setMyLocationConfiguration(config);
        // Null locations are dropped here before any state is touched.
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation == null) {
                    return;
                }
                updateMyLocation(bdLocation);
            }
        });
        // Options are applied before start so the first fix already uses them.
        locationClient.setLocOption(option);
        locationClient.start();
    }


    public void initBMapManager(Context context) {
        if (mBMapManager == null) {
            mBMapManager = new BMapManager(context);
        }
        // The init state callback is empty; a failed init only produces a toast and the fragment
        // carries on.
        boolean initResult = mBMapManager.init(state -> {
        });
        if (!initResult) {
            Toast.makeText(requireActivity(), "BMapManager  初始化错误!", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * 放大
     */
    public void zoomIn() {
        // Zooms only while below the map's maximum, so a tap at the limit does nothing instead of
        // animating.
        if (baiduMap.getMaxZoomLevel() > baiduMap.getMapStatus().zoom) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
        }
    }

    /**
     * 缩小
     */
    public void zoomOut() {
        // Mirror of zoomIn: stops at the minimum zoom level.
        if (baiduMap.getMinZoomLevel() < baiduMap.getMapStatus().zoom) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
        }
    }

    /**
     * 切换地图模式
     */
    public void setMapType(int index) {
        // The index is passed straight through as a BaiduMap map type constant.
        baiduMap.setMapType(index);
    }

    /**
     * 弹出提示头授权百度位置使用的弹框
     */
    public void showLocationPermissionDialog() {
        // "暂不" (onCancel) does nothing. The confirm path requests both location permissions
        // through RxPermissions.
        showConfirmDialog("权限申请",
                "请授予应用获取位置权限，用于初始化地图及地图获取当前位置功能，否则您无法正常使用。",
                "去授权",
                "暂不", new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onConfirm() {
                        RxPermissions rxPermissions =
                                new RxPermissions(BaiduMapFragment.this);
                        Disposable disposable = rxPermissions.request(LOCATION_PERMISSIONS)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        onPermissionResult(aBoolean);
                                    }
                                });

                        // The subscription is handed to addDisposable instead of being kept
                        // locally.
                        addDisposable(disposable);
                    }

                    // aBoolean is true only when every requested permission was granted. On the
                    // first denial this only sets the flag. On a later denial where the system no
                    // longer shows a rationale, as after "don't ask again", the app settings page
                    // is opened instead.
                    private void onPermissionResult(Boolean aBoolean) {
                        if (aBoolean) {
                            startLocation();
                        } else {
                            if (permissionRequested) {
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                    openAppSettings(context);
                                }
                            }
                            permissionRequested = true;
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Instance field, so the redirect to settings needs two denials within the same fragment
     * instance.
     */
    private boolean permissionRequested = false;

    /**
     * 引导用户打开授权
     */
    public void openAppSettings(Context context) {
        // Opens this package's details page in system settings. NEW_TASK is set because the caller
        // may pass a non-activity context. If no activity can handle the intent, only a toast is
        // shown.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "请前往系统设置页开启存储权限！", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 检查是否已有定位权限，没有时每天最多提示一次
     */
    public void checkLocationPermission() {
        // Both coarse and fine permission are required here. Otherwise the prompt is throttled by
        // a saved timestamp.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) { //有定位权限
            startLocation();
        } else {
            long permissionTime = (long) SharePreferenceUtils.get("permissionTime", 0L);
            long nowTime = System.currentTimeMillis();
            // The time is saved when the dialog is shown, whatever the user answers. With the
            // default of 0, the very first check always prompts.
            if (nowTime - permissionTime > DateUtils.DAY_IN_MILLIS) {
                //显示没有ACCESS_COARSE_LOCATION权限的提示
                showLocationPermissionDialog();
                // Example: dialog shown at 09:00; a check at 20:00 the same day sees less than
                // DAY_IN_MILLIS elapsed and stays silent. A check at 09:01 the next day prompts
                // again.
                SharePreferenceUtils.put("permissionTime", nowTime);
            }
        }
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_baidu_map;
    }

    @Override
    public boolean useEventBus() {
        // Opts this fragment into EventBus delivery for the @Subscribe handlers below.
        return true;
    }

    /**
     * 监听方向传感器
     *
     * @param direction 方向角度
     */
    @Override
    public void onOrientationChanged(float direction) {
        // Truncated to whole degrees, e.g. 123.7 becomes 123, and kept for the next fix. The
        // marker itself gets the untruncated value.
        bearing = (int) direction;
        // Nothing can be redrawn until a location has been set, because the position and accuracy
        // are copied from the current location data.
        if (baiduMap == null || baiduMap.getLocationData() == null) {
            return;
        }
        MyLocationData locData = new MyLocationData.Builder()
                .direction(direction)
                .latitude(baiduMap.getLocationData().latitude)
                .longitude(baiduMap.getLocationData().longitude)
                .accuracy(baiduMap.getLocationData().accuracy).build();
        baiduMap.setMyLocationData(locData);
    }

    private void loadPanoSpotImage(ScenicSpotVO scenicSpotVO, ImageView imageView) {
        // The thumbnail address is prefix plus poster path, with ImageTransformation(10) applied
        // before display.
        Glide.with(imageView)
                .load(imageUrlPrefix + scenicSpotVO.getPoster())
                .transform(new ImageTransformation(10))
                .into(imageView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.HOME1 event) {
        // Each of the three handlers hides the loading indicator shown in initView, so the first
        // response to arrive hides it. Only the first spot of the page is shown, in ivHome1.
        hideLoading();
        if (event != null) {
            PagedList result = event.response.getData();
            if (result != null && result.getContent() != null) {
                List<ScenicSpotVO> list = result.getContent();
                if (list != null && !list.isEmpty()) {
                    loadPanoSpotImage(list.get(0), binding.ivHome1);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.HOME2 event) {
        // Same as the HOME1 handler, but fills ivHome2.
        hideLoading();
        if (event != null) {
            PagedList result = event.response.getData();
            if (result != null && result.getContent() != null) {
                List<ScenicSpotVO> list = result.getContent();
                if (list != null && !list.isEmpty()) {
                    loadPanoSpotImage(list.get(0), binding.ivHome2);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.HOME3 event) {
        // Same as the HOME1 handler, but fills ivHome3.
        hideLoading();
        if (event != null) {
            PagedList result = event.response.getData();
            if (result != null && result.getContent() != null) {
                List<ScenicSpotVO> list = result.getContent();
                if (list != null && !list.isEmpty()) {
                    loadPanoSpotImage(list.get(0), binding.ivHome3);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The map manager is initialised before super.onCreate, using the activity's application
        // context.
        initBMapManager(getActivity().getApplicationContext());

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cardWorld:
                PanoramaListActivity.start(context, "google");
                break;
            case R.id.cardVR:
                PanoramaListActivity.start(context, "720yun");
                break;
            case R.id.cardChina:
                startActivity(new Intent(context, WorldActivity.class));
                break;
            case R.id.ivMapType:
                // 1 普通 2 卫星
                int mapType = baiduMap.getMapType() - 1;
                if (mapType <= 0) {
                    mapType = BaiduMap.MAP_TYPE_SATELLITE;
                }
                setMapType(mapType);
                break;
            case R.id.ivScaleIn:
                zoomIn();
                break;
            case R.id.ivLocation: {
                // Re-arms updateMyLocation so the next fix recenters the map.
                needLocate = true;
                // 需要判断定位权限
                if (locationClient != null) {
                    locationClient.start();
                    // With a client already running, the map is recentered immediately on the last
                    // stored position, unless its latitude is still 0 (no fix yet).
                    if (MyApplication.currentLocation.getLatitude() != 0) {
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(new LatLng(MyApplication.currentLocation.getLatitude(), MyApplication.currentLocation.getLongitude()));
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    }

                } else {
                    //重新定位和对应权限处理
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Without a client, location starts only once the coarse permission is
                        // present; otherwise the permission dialog is shown.
                        if (hasLocationPermission()) {
                            startLocation();
                        } else {
                            showLocationPermissionDialog();
                        }
                    } else {
                        startLocation();
                    }
                }
                break;
            }
            case R.id.ivScaleOut:
                zoomOut();
                break;
            case R.id.ivPanorama:
                // Uses whatever the last accepted fix stored in the shared location.
                PoiPanoramaActivity.start(requireActivity(),
                        MyApplication.currentLocation.getLatitude(),
                        MyApplication.currentLocation.getLongitude(),
                        MyApplication.currentLocation.getName());
                break;
            case R.id.searchCard:
                //判断定位权限
                if (!hasLocationPermission()) {
                    // Returning here skips the search screen until permission is granted.
                    showLocationPermissionDialog();
                    return;
                }
                context.startActivity(new Intent(context, SearchAddressActivity.class));
                break;
            case R.id.tabSpeed:
                // 实时车速
                context.startActivity(new Intent(context, GPSSpeedActivity.class));
                break;
            case R.id.tabCompass:
                // 指南针
                context.startActivity(new Intent(context, CompassActivity.class));
                break;
            case R.id.tabGPS:
                //判断定位权限
                if (!hasLocationPermission()) {
                    showLocationPermissionDialog();
                    return;
                }
                context.startActivity(new Intent(context, GPSRadarActivity.class));
                break;
            case R.id.tabMagnetic:
                //磁场
                context.startActivity(new Intent(context, MagneticActivity.class));
                break;
            case R.id.tvHotel:
            case R.id.tvParking:
            case R.id.tvHospital:
            case R.id.tvGasStation:
                // The four shortcut labels share one path: the text view's own label becomes the
                // search keyword.
                TextView tv = (TextView) view;
                SearchAddressActivity.start(context, tv.getText().toString());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The map view is destroyed before the fragment's view is torn down.
        binding.mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Each resource started in onResume is paused or stopped here: the map view, the location
        // client, the location layer and the orientation sensor.
        binding.mapView.onPause();
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
        baiduMap.setMyLocationEnabled(false);
        orientationHelper.stop();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 101 is handled here, starting location when PublicUtil reports the
        // permissions granted; any other code goes to super.
        if (requestCode == 101) {
            if (PublicUtil.isGranted(getActivity(), permissions)) {
                startLocation();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        binding.mapView.onResume();
        // Only restarts a client that already exists; the first client is created by
        // startLocation.
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.start();
        }
        baiduMap.setMyLocationEnabled(true);
        orientationHelper.start();
        super.onResume();
        // The image prefix and the VIP bar are refreshed on every resume, so config or pay-state
        // changes apply on return to this screen.
        imageUrlPrefix = CacheUtils.getConfig("mapvr_image_url_prefix", defaultImageUrlPrefix);
        binding.rlVip.setVisibility(CacheUtils.isNeedPay() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Map state is written into the same bundle after super has saved the fragment's state.
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void initView() {
        // Every click target in the layout routes to onClick.
        panoramaRequest = PanoramaRequest.getInstance(requireActivity());
        orientationHelper = new OrientationHelper(context);
        orientationHelper.setOnOrientationListener(this);
        binding.ivPanorama.setOnClickListener(this);
        binding.cardChina.setOnClickListener(this);
        binding.cardWorld.setOnClickListener(this);
        binding.cardVR.setOnClickListener(this);
        binding.tvParking.setOnClickListener(this);
        binding.tvGasStation.setOnClickListener(this);
        binding.tvHospital.setOnClickListener(this);
        binding.tvHotel.setOnClickListener(this);
        binding.ivLocation.setOnClickListener(this);
        binding.ivScaleIn.setOnClickListener(this);
        binding.ivScaleOut.setOnClickListener(this);
        binding.ivMapType.setOnClickListener(this);
        binding.searchCard.setOnClickListener(this);
        binding.tabCompass.setOnClickListener(this);
        binding.tabMagnetic.setOnClickListener(this);
        binding.tabGPS.setOnClickListener(this);
        binding.tabSpeed.setOnClickListener(this);
        binding.mapView.showZoomControls(false);
        // baiduMap is assigned here and is used by the listeners and lifecycle methods from this
        // point on.
        baiduMap = binding.mapView.getMap();
        //设置地图类型
        baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        //注册监听函数
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);
        // onMapLoaded starts the permission and location flow only after the map has loaded.
        baiduMap.setOnMapLoadedCallback(this);
        // A tap on empty map toggles the overlay panels; POI taps are only logged.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Log.e("BaiduMapFragment", "onMapClick");
                togglePanel();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                Log.e("BaiduMapFragment", "onMapPoiClick");
            }
        });


        // The ad layout is made INVISIBLE rather than GONE, so it keeps its space.
        if (AdConfig.isShowAd()) {
            binding.adLayout.setVisibility(View.VISIBLE);
        } else {
            binding.adLayout.setVisibility(View.INVISIBLE);
        }

        binding.tvAd.setText(AdConfig.getAdText());

        // Tags pair with events by index, so tag i's results arrive at the handler for HOME(i+1).
        // For example, "google" results fill ivHome2.
        showLoading();
        String[] tags = {"baidu", "google", "720yun"};
        StreetMessageEvent[] events = {new StreetMessageEvent.HOME1(), new StreetMessageEvent.HOME2(),
                new StreetMessageEvent.HOME3()};
        for (int i = 0; i < tags.length; i++) {
            SearchScenicSpotDto requestDto = new SearchScenicSpotDto();
            requestDto.setTag(tags[i]);
            ApiHelper.searchScenicSpot(requestDto, events[i]);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void panoramaEvent(PanoramaEvent event) {
        // The result of the last lookup decides visibility. No street panorama means GONE, which
        // togglePanel then leaves alone.
        hasPanorama = event.success;
        binding.panoramaLayout.setVisibility(hasPanorama ? View.VISIBLE : View.GONE);
    }

}
