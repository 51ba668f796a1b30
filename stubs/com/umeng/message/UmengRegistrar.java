package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the old Umeng push registrar (com.umeng.message.UmengRegistrar): the device token
 * is the one PushAgent.enable() registered on this device, "" before that.
 */
public class UmengRegistrar {

    public static String getRegistrationId(Context context) {
        return PushAgent.getPrefs(context).getString(PushAgent.KEY_DEVICE_TOKEN, "");
    }
}
