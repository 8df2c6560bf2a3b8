/*
 * Keeps app-wide state in preferences through SharePreferenceUtils: the backend config map and the
 * logged-in user, each stored as one JSON string and parsed again on every read. init must run
 * before any other call, because it sets the context and the preferences the rest use. Login state
 * is not stored separately: isLogin and canUse both derive it from whether the stored login JSON
 * parses to a LoginVO, and exitLogin overwrites that JSON.
 */
package com.obtelin.net.net;

import android.Manifest;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtelin.net.net.common.vo.LoginVO;
import com.obtelin.net.net.constants.FeatureEnum;
import com.obtelin.net.net.util.PublicUtil;
import com.obtelin.net.net.util.SharePreferenceUtils;

import java.util.Map;

/**
 * The backend's config and the login data, kept as JSON in the preferences.
 */
public class CacheUtils {
    private static final Gson gson = new Gson();
    private static Context context;

    public static void init(Context context) {
        CacheUtils.context = context;
        SharePreferenceUtils.init(context);
    }

    public static void setConfigs(Map<String, String> configs) {
        SharePreferenceUtils.put("configs", gson.toJson(configs));
    }

    /**
     * Parses the whole map on every call. With no config saved yet, the "{}" default parses to an
     * empty map and defaultValue is returned.
     */
    public static String getConfig(String key, String defaultValue) {
        Map<String, String> configs = gson.fromJson((String) SharePreferenceUtils.get("configs", "{}"),
                new TypeToken<Map<String, String>>() {
                }.getType());
        return configs.getOrDefault(key, defaultValue);
    }

    public static boolean isNeedPay() {
        // Any saved value other than 0 counts as true, and a missing key falls back to "1", so
        // payment is required until the backend says otherwise. A non-numeric value throws
        // NumberFormatException.
        return Integer.parseInt(getConfig("need_pay", "1")) != 0;
    }

    public static void setLoginData(LoginVO loginData) {
        SharePreferenceUtils.put("loginData", gson.toJson(loginData));
    }

    public static LoginVO getLoginData() {
        return gson.fromJson((String) SharePreferenceUtils.get("loginData", ""), LoginVO.class);
    }

    public static boolean isLogin() {
        return getLoginData() != null;
    }

    public static void exitLogin() {
        SharePreferenceUtils.put("loginData", "");
    }

    /**
     * A feature is usable only while its stored expiry, in epoch milliseconds, lies in the future.
     * An expiry 1000 ms ahead gives true. Once that time passes, or when there is no login data or
     * no entry for the feature, the result is false.
     */
    public static boolean canUse(FeatureEnum feature) {
        LoginVO loginData = getLoginData();
        Long expireTime = loginData == null ? null : loginData.getFeatures().get(feature.name());
        return expireTime != null && expireTime > System.currentTimeMillis();
    }

    /**
     * True when either location permission is missing, because isGranted requires all of them.
     */
    public static boolean isNeedLocPermission() {
        return !PublicUtil.isGranted(context, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION});
    }
}
