package com.baidu.android.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Stand-in for the Baidu device-id helper (com.baidu.android.common.util.CommonParam): a stable
 * id of this device, Settings.Secure.ANDROID_ID, or a random id kept in preferences where the
 * system has none.
 */
public class CommonParam {

    private static final String KEY_CUID = "cuid";

    public static String getCUID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences("common_param", Context.MODE_PRIVATE);
        String cuid = prefs.getString(KEY_CUID, null);
        if (cuid == null) {
            cuid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CUID, cuid).apply();
        }
        return cuid;
    }
}
