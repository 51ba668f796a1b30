package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for the Umeng notification click handler (com.umeng.message.UmengNotificationClickHandler):
 * a tapped push notification is counted and handed to dealWithCustomAction, which by default
 * opens the app.
 */
public class UmengNotificationClickHandler {

    /**
     * Entry point, called the way the push service reports a tapped notification.
     */
    public void handleMessage(Context context, UMessage msg) {
        UTrack.getInstance(context).trackMsgClick(msg);
        dealWithCustomAction(context, msg);
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }
}
