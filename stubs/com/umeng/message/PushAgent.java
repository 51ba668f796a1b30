package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.UUID;

/**
 * Stand-in for the Umeng push agent (com.umeng.message.PushAgent): no push service runs here.
 * enable() registers a device token of this install, and the agent keeps the handlers it is given
 * so that a message can be handed to them as the push service would (getMessageHandler()
 * .handleMessage, getNotificationClickHandler().handleMessage).
 */
public class PushAgent {

    static final String KEY_DEVICE_TOKEN = "device_token";

    private static PushAgent agent;

    private final Context appContext;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (agent == null) {
            agent = new PushAgent(context);
        }
        return agent;
    }

    static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    /**
     * Registers this install once: the token is kept and read back by UmengRegistrar.
     */
    public void enable() {
        SharedPreferences prefs = getPrefs(appContext);
        if (!prefs.contains(KEY_DEVICE_TOKEN)) {
            prefs.edit().putString(KEY_DEVICE_TOKEN, UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    public void setDebugMode(boolean debugMode) {
    }

    /**
     * The channel from the manifest meta-data UMENG_CHANNEL, "" when there is none.
     */
    public String getMessageChannel() {
        try {
            ApplicationInfo info = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void onAppStart() {
    }
}
