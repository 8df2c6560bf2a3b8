/*
 * Small helpers. isGranted is true only when every listed permission is granted, stops at the
 * first one that is not, and treats an empty array as granted. round rounds half up to the given
 * number of decimals; for example, 2.345 at scale 2 gives 2.35.
 */
package com.obtelin.net.net.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PublicUtil {
    public static boolean isGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static double round(Double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
