/*
 * Stand-in for Baidu's device-id helper (com.baidu.android.common.util.CommonParam): the CUID is
 * the device's ANDROID_ID, or a random id kept in the app's preferences where there is none.
 */
package com.baidu.android.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class CommonParam {

    public static String getCUID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences("cuid", Context.MODE_PRIVATE);
        id = prefs.getString("cuid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cuid", id).apply();
        }
        return id;
    }
}
