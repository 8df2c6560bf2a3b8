/*
 * Drives MainActivity's three tabs, MagneticActivity and the login dialog end to end against
 * Backend, the Baidu stubs and Robolectric's shadows, and asserts on views, toasts, dialogs and
 * started intents. Map tests begin with open, list tests with openSpots, and account tests launch
 * the me tab. Locations reach the app through fix, which simulates an Android location that the
 * LocationClient stub hands on; sensor readings go through sendSensorEventToListeners. Config
 * changes made through CacheUtils.setConfigs or AdConfig take effect on the next launch or on a
 * pause and resume.
 */
package com.obtelin.cgjj;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.graphics.*;
import android.hardware.*;
import android.location.*;
import android.os.*;
import android.provider.Settings;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.*;
import com.baidu.mapapi.model.LatLng;
import com.obtelin.backend.Backend;
import com.obtelin.cgjj.api.ApiHelper;
import com.obtelin.cgjj.ui.activity.*;
import com.obtelin.cgjj.view.dialog.PermissionHelper;
import com.obtelin.net.net.*;
import com.obtelin.net.net.common.vo.LoginVO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.xxjr.sjdt.R;
import com.yingyongduoduo.ad.config.AdConfig;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

public class JobsTest extends AppTest {
    private BaiduMap map;

    private void open(boolean granted) {
        // Granting before launch lets the map tab start locating at once, where open(false) leads
        // to a prompt.
        if (granted) {
            shadowOf(app).grantPermissions(LOCATION);
        }
        launch(R.id.tabMap);
        map = ((MapView) activity.findViewById(R.id.mapView)).getMap();
    }

    // A fix a minute on, as the client asks for one a minute; gives the map's centre.
    private double fix(double latitude, double longitude) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // The stub client listens on the main looper, so the location reaches the app only once
        // the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        return map.getMapStatus().target.latitude;
    }

    @Test
    public void opensInSatelliteTogglesTypeAndZoomStopsAtTheLimits() {
        // With need_pay "0" the limit hit in zoomBeyond18WithoutVrReturnsTo15AndOffersVip does not
        // apply, so zoom can reach 21.
        CacheUtils.setConfigs(Collections.singletonMap("need_pay", "0"));
        open(false);
        for (int type : new int[]{BaiduMap.MAP_TYPE_SATELLITE, BaiduMap.MAP_TYPE_NORMAL, BaiduMap.MAP_TYPE_SATELLITE}) {
            assertEquals(type, map.getMapType());
            click(R.id.ivMapType);
        }
        // Each click moves one level from 12. The first zoom-in gives 13, and the ninth reaches 21
        // and holds there. The first zoom-out gives 20, and the seventeenth reaches 4, the stub's
        // lower limit.
        for (int i = 0; i < 40; i++) {
            click(i < 20 ? R.id.ivScaleIn : R.id.ivScaleOut);
            assertEquals(i < 20 ? Math.min(21, 13 + i) : Math.max(4, 40 - i), map.getMapStatus().zoom, 0);
        }
    }

    @Test
    public void fixesRecentreAndLocateReturnsToTheLast() {
        open(true);
        fix(0, 0);
        assertEquals(1, ShadowToast.shownToastCount());
        // The first real location recentres the map at zoom 10 and sets the marker. A zoom-in then
        // makes it 11, and the map is moved away by hand.
        assertEquals(39.9042, fix(39.9042, 116.4074), 0);
        assertEquals(10, map.getMapStatus().zoom, 0);
        assertEquals(39.9042, map.getLocationData().latitude, 0);
        click(R.id.ivScaleIn);
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(1, 1)).build()));
        // Locate returns to the last location without touching the zoom. The next location
        // recentres but keeps the user's 11 and updates MyApplication.currentLocation.
        click(R.id.ivLocation);
        assertEquals(39.9042, map.getMapStatus().target.latitude, 0);
        assertEquals(31.2304, fix(31.2304, 121.4737), 0);
        assertEquals(11, map.getMapStatus().zoom, 0);
        assertEquals(31.2304, MyApplication.currentLocation.getLatitude(), 0);
    }

    @Test
    public void promptOncePerDayThenDenialsLeadToSettingsAndGrantStartsLocation() {
        open(false);
        // A second MainActivity on the same day must not prompt again, so exactly one
        // PermissionHelper is counted.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PermissionHelper).count());
        // Rounds 0 and 1 deny and round 2 grants, and locate is clicked after each answer.
        for (int answer = 0; answer < 3; answer++) {
            confirm();
            answerPermissions(answer == 2);
            click(R.id.ivLocation);
        }
        // After the repeated denials, the app-details settings screen is expected to have been
        // started. The final grant lets a new location recentre the map.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(39.9042, fix(39.9042, 116.4074), 0);
    }

    @Test
    public void panoramaButtonFollowsTheFixAndOpensThePanorama() throws Exception {
        open(true);
        fix(39.9042, 116.4074);
        // The test expects a panorama near this location and none near the second one, so the
        // layout turns VISIBLE here and GONE at the end.
        waitFor(() -> visibility(R.id.panoramaLayout) == View.VISIBLE);
        Intent intent = started(R.id.ivPanorama, PoiPanoramaActivity.class);
        // Longitude and name are checked as one string: the double prints as 116.4074, followed by
        // the name 我的位置.
        assertEquals("116.4074我的位置", intent.getDoubleExtra("longitude", 0) + intent.getStringExtra("name"));
        // A map click hides the layout as INVISIBLE, and a second click brings it back before
        // locating.
        click(R.id.mapView);
        assertEquals(View.INVISIBLE, visibility(R.id.panoramaLayout));
        click(R.id.mapView);
        click(R.id.ivLocation);
        fix(31.2304, 121.4737);
        waitFor(() -> visibility(R.id.panoramaLayout) == View.GONE);
    }

    @Test
    public void zoomBeyond18WithoutVrReturnsTo15AndOffersVip() {
        open(false);
        // The stub applies zoom 19 at once and reports it. The app answers by going back to 15 and
        // showing a prompt, whose confirm opens PayVipActivity.
        map.animateMapStatus(MapStatusUpdateFactory.zoomTo(19));
        assertEquals(15, map.getMapStatus().zoom, 0);
        confirm();
        assertEquals(PayVipActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mapClickTogglesPanelAndVipBar() {
        open(false);
        // Two clicks toggle the panel and the VIP bar to INVISIBLE and back. Without permission
        // there is no location, so the panorama layout stays GONE.
        for (int visible : new int[]{View.INVISIBLE, View.VISIBLE}) {
            click(R.id.mapView);
            assertEquals(visible, visibility(R.id.panelLayout));
            assertEquals(visible, visibility(R.id.rlVip));
            assertEquals(View.GONE, visibility(R.id.panoramaLayout));
        }
    }

    @Test
    public void orientationTurnsTheMarkerUntilPaused() {
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The sensor is added before launch so that it exists when the activity registers for it.
        shadowOf(sensors).addSensor(sensor);
        open(true);
        fix(39.9042, 116.4074);
        // The first event turns the marker to 123.7. The pause after it keeps the 200 reading from
        // being applied, so 123.7 still holds.
        for (float azimuth : new float[]{123.7f, 200}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                    .setValues(new float[]{azimuth, 0, 0}).build());
            assertEquals(123.7f, map.getLocationData().direction, 0);
            controller.pause();
        }
    }

    @Test
    public void quickSearchesPassTheirLabelAndTheSearchCardNeedsPermission() {
        open(false);
        for (int id : new int[]{R.id.tvHotel, R.id.tvParking, R.id.tvHospital, R.id.tvGasStation}) {
            // Each quick search passes its visible label, read from the view, as keyword.
            assertEquals(text(id), started(id, SearchAddressActivity.class).getStringExtra("keyword"));
        }
        // Without permission the card prompts; after confirm and a grant, the same click starts
        // the search.
        click(R.id.searchCard);
        confirm();
        answerPermissions(true);
        started(R.id.searchCard, SearchAddressActivity.class);
    }

    @Test
    public void toolsOpenTheirScreensAndTheRadarNeedsPermission() {
        open(false);
        started(R.id.tabSpeed, GPSSpeedActivity.class);
        started(R.id.tabCompass, CompassActivity.class);
        started(R.id.tabMagnetic, MagneticActivity.class);
        // Without permission the radar starts nothing. Granting directly, with no prompt, is
        // enough for the next click to open it.
        click(R.id.tabGPS);
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(app).grantPermissions(LOCATION);
        started(R.id.tabGPS, GPSRadarActivity.class);
    }

    @Test
    public void cardsOpenTheirLists() {
        launch(R.id.tabMap);
        // Both cards open the same list screen and differ only in the tag extra.
        assertEquals("google", started(R.id.cardWorld, PanoramaListActivity.class).getStringExtra("tag"));
        assertEquals("720yun", started(R.id.cardVR, PanoramaListActivity.class).getStringExtra("tag"));
        started(R.id.cardChina, WorldActivity.class);
    }

    @Test
    public void thumbnailsShowTheFirstPoster() throws Exception {
        open(false);
        // Drawables loaded from one resource share a ConstantState, so an identity comparison
        // tells the placeholder from a loaded poster.
        Object placeholder = app.getDrawable(R.drawable.home_placeholder).getConstantState();
        for (int id : new int[]{R.id.ivHome3, R.id.ivHome2, R.id.ivHome1}) {
            ImageView thumb = activity.findViewById(id);
            waitFor(() -> thumb.getDrawable() != null && thumb.getDrawable().getConstantState() != placeholder);
        }
        // The first dialog ever shown is expected to be dismissed by the time the posters are in.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
    }

    @Test
    public void adAreaAndVipBarFollowTheirSettings() {
        open(false);
        // The first launch runs on the backend's own config: no ad and a visible VIP bar.
        assertEquals(View.INVISIBLE, visibility(R.id.adLayout));
        assertEquals(View.VISIBLE, visibility(R.id.rlVip));
        AdConfig.showAd = true;
        AdConfig.adText = "广告";
        CacheUtils.setConfigs(Collections.singletonMap("need_pay", "0"));
        open(false);
        // Reset right after the second launch, since the static flag would otherwise outlive this
        // test.
        AdConfig.showAd = false;
        assertEquals(View.VISIBLE, visibility(R.id.adLayout));
        assertEquals("广告", text(R.id.tvAd));
        assertEquals(View.INVISIBLE, visibility(R.id.rlVip));
    }

    private RecyclerView list;

    private void openSpots() throws Exception {
        launch(R.id.tabSpots);
        list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
    }

    // Pulls down to refresh or up to load more, waits until the indicator has finished, gives the count.
    private int pull(boolean refresh) throws Exception {
        SmartRefreshLayout layout = activity.findViewById(R.id.refreshLayout);
        // autoRefresh(0) starts without delay. Either call returns false when it cannot start, and
        // the test fails there.
        assertTrue(refresh ? layout.autoRefresh(0) : layout.autoLoadMore());
        // RefreshState.None means the indicator has finished, whether the load succeeded or
        // failed.
        waitFor(() -> layout.getState() == RefreshState.None);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void pagesLoadMoreRefreshAndAlwaysFinish() throws Exception {
        openSpots();
        assertEquals("故宫", ((TextView) list.getChildAt(0)).getText());
        // The first page has 20 rows and loading more adds 2. After that, autoLoadMore returns
        // false because nothing more can be loaded, and a refresh goes back to 20.
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(22, pull(false));
        assertFalse(((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore());
        assertEquals(20, pull(true));
        String url = ApiHelper.baseUrl;
        // Nothing is expected to listen on port 9, so every request fails. Refresh and load more
        // must still finish and leave 20 rows; once the URL is restored, loading more gives 22
        // again.
        ApiHelper.baseUrl = "http://127.0.0.1:9/";
        assertEquals(20, pull(true));
        assertEquals(20, pull(false));
        ApiHelper.baseUrl = url;
        assertEquals(22, pull(false));
    }

    @Test
    public void aSpotOpensItsPageAndAVipSpotOffersVip() throws Exception {
        openSpots();
        list.getChildAt(0).performClick();
        // The started intent is replayed into a real ScenicWebViewActivity, whose first content
        // child, a WebView, reports the URL it loaded.
        ViewGroup page = Robolectric.buildActivity(ScenicWebViewActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get().findViewById(android.R.id.content);
        assertEquals(ApiHelper.baseUrl + "spot/0", shadowOf((WebView) page.getChildAt(0)).getLastLoadedUrl());
        // Row 3 shows a prompt instead of starting a screen.
        list.getChildAt(3).performClick();
        assertTrue(prompt().isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void searchCardShowsWhilePayingAndAsksForPermissionFirst() throws Exception {
        openSpots();
        click(R.id.cardSearch);
        confirm();
        answerPermissions(true);
        started(R.id.cardSearch, SearchAddressActivity.class);
        CacheUtils.setConfigs(Collections.singletonMap("need_pay", "0"));
        // Pause and resume make the screen reread the config, so need_pay "0" hides the card.
        controller.pause().resume();
        assertEquals(View.GONE, visibility(R.id.cardSearch));
    }

    /**
     * A new instance is made for each test, but only the readings test adds it to the sensor
     * manager.
     */
    private final Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);

    // Sends the reading; gives what the dial draws, the axes, the pointer, max, min and status.
    private String read(float x, float y) {
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(new float[]{x, y, 0}).build());
        StringBuilder shown = new StringBuilder();
        // The 9 by 9 bitmap only backs the canvas. The override records each drawText(String,
        // float, float, Paint) call instead of drawing it; other drawText overloads are not
        // captured.
        activity.findViewById(R.id.dashboardView).draw(new Canvas(Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                shown.append(text);
            }
        });
        return shown + text(R.id.tvX) + text(R.id.tvY) + text(R.id.tvZ) + activity.findViewById(R.id.ivPointer)
                .getRotation() + text(R.id.tvMaxValue) + text(R.id.tvMinValue) + text(R.id.tvStatus);
    }

    @Test
    public void readingsShowPerAxisOnTheDialAndAsMinMaxWhileResumed() {
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(magnetometer);
        controller = Robolectric.buildActivity(MagneticActivity.class).setup();
        activity = controller.get();
        // For (30, 40, 0) the magnitude is 50. The dial shows 50uT, the axes read 30.0, 40.0 and
        // 0.0, and max and min both start at 50.0.
        assertEquals("50uT30.0uT40.0uT0.0uT-40.0最大磁场:50.0uT最小磁场:50.0uT检测中", read(30, 40));
        // 29.6 uT is drawn rounded as 30uT but kept exact as the minimum. The rotations -40, -60
        // and 10 for 50, 30 and 100 uT all equal the rounded magnitude minus 90.
        String shown = "30uT30.0uT0.0uT0.0uT-60.0最大磁场:50.0uT最小磁场:29.6uT检测中";
        assertEquals(shown, read(29.6f, 0));
        controller.pause();
        // While paused, the reading is ignored and every value stays as it was.
        assertEquals(shown, read(100, 0));
        controller.resume();
        // After resume, 100 becomes the maximum while the minimum of 29.6 is kept.
        assertEquals("100uT100.0uT0.0uT0.0uT10.0最大磁场:100.0uT最小磁场:29.6uT检测中", read(100, 0));
    }

    private void login(String name) throws Exception {
        // Assumes the latest dialog is the login dialog. The wait ends when that dialog closes
        // after the login.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etUserName)).setText(name);
        dialog.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> !dialog.isShowing());
    }

    private void assertUser(String name, String type, int color, int flag, int actions) {
        assertEquals(name + type, text(R.id.tvUserName) + text(R.id.tvUserType));
        assertEquals(color, ((TextView) activity.findViewById(R.id.tvUserType)).getCurrentTextColor());
        // Compares the resource id the drawable was created from, not its pixels.
        assertEquals(flag, shadowOf(((ImageView) activity.findViewById(R.id.ivUserFlag)).getDrawable()).getCreatedFromResId());
        assertEquals(actions, visibility(R.id.llAccountActions));
    }

    @Test
    public void logInRefusesAnEmptyNameAndShowsTheUser() throws Exception {
        launch(R.id.tabMe);
        assertUser("你还未登录...", "去登录/注册", 0xFF808080, R.mipmap.mine_flag_notlogin, View.GONE);
        click(R.id.llLoginContainer);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLogin).performClick();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        login("alice");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertUser("用户名:alice", "普通用户", 0xFF0A6FFF, R.mipmap.mine_flag_normal, View.VISIBLE);
        // The login also reached Backend, which now lists the user.
        assertTrue(Backend.users.contains("alice"));
    }

    @Test
    public void everyResumeRereadsTheStateAndAMemberGetsNoPayment() {
        launch(R.id.tabMe);
        // Gson reads the unquoted names leniently. MAP_VR is set to expire a minute from now,
        // which the test expects to count as a member.
        CacheUtils.setLoginData(new com.google.gson.Gson().fromJson("{userName:vip,features:{MAP_VR:"
                + (System.currentTimeMillis() + 60000) + "}}", LoginVO.class));
        controller.pause().resume();
        assertUser("用户名:vip", "会员用户", 0xFF0A6FFF, R.mipmap.mine_vip_flag, View.VISIBLE);
        click(R.id.ivVipTop);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void exitNeedsOneConfirmationAndCancelTwo() throws Exception {
        launch(R.id.tabMe);
        click(R.id.llLoginContainer);
        login("bob");
        click(R.id.cardExit);
        // Cancelling the first exit prompt keeps the user logged in; the second exit needs only
        // one confirm.
        prompt().getButton(Dialog.BUTTON_NEGATIVE).performClick();
        click(R.id.cardExit);
        confirm();
        assertEquals("已退出登录状态", ShadowToast.getTextOfLatestToast());
        assertEquals("你还未登录...", text(R.id.tvUserName));
        click(R.id.llLoginContainer);
        login("bob");
        click(R.id.cardLogout);
        // Deregistering takes two confirms, and its toast comes later, hence the wait.
        confirm();
        confirm();
        waitFor(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("你还未登录...", text(R.id.tvUserName));
        assertFalse(Backend.users.contains("bob"));
    }

    @Test
    public void vipButtonAsksToLogInThenOpensPaymentAndHidesWhenFree() throws Exception {
        launch(R.id.tabMe);
        click(R.id.ivVipTop);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        login("carol");
        // Logging in from the VIP button starts no payment screen by itself; only the next click
        // opens it.
        assertNull(shadowOf(app).getNextStartedActivity());
        started(R.id.ivVipTop, PayVipActivity.class);
        CacheUtils.setConfigs(Collections.singletonMap("need_pay", "0"));
        controller.pause().resume();
        assertEquals(View.GONE, visibility(R.id.ivVipTop));
    }

    @Test
    public void menuOpensItsScreens() {
        launch(R.id.tabMe);
        started(R.id.llYiJian, OpinionActivity.class);
        started(R.id.llGuanYu, AboutActivity.class);
        // Both items open PrivacyPolicyActivity and are told apart by the type extra: 2 from
        // llZhengCe and 1 from llXieYi.
        assertEquals(2, started(R.id.llZhengCe, PrivacyPolicyActivity.class).getIntExtra("type", 0));
        assertEquals(1, started(R.id.llXieYi, PrivacyPolicyActivity.class).getIntExtra("type", 0));
    }
}
