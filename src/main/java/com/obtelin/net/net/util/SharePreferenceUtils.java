/*
 * Holds one static handle to the private "app" preferences; init must run first, since get and put
 * use it without a null check.
 */
package com.obtelin.net.net.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtils {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public static Object get(String key, Object defaultValue) {
        Object value = preferences.getAll().get(key);
        return value != null ? value : defaultValue;
    }

    /**
     * Only a Long keeps its type; anything else is stored as its String.valueOf text, so put of 5
     * reads back from get as "5".
     */
    public static void put(String key, Object value) {
        if (value instanceof Long) {
            preferences.edit().putLong(key, (Long) value).apply();
        } else {
            preferences.edit().putString(key, String.valueOf(value)).apply();
        }
    }
}
