package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): no analytics service
 * runs here, so events are only written to the log while debug mode is on.
 */
public class MobclickAgent {

    private static boolean debug;

    private static void log(String what) {
        if (debug) {
            Log.d("MobclickAgent", what);
        }
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void openActivityDurationTrack(boolean track) {
    }

    public static void updateOnlineConfig(Context context) {
    }

    public static void onPageStart(String page) {
        log("page start " + page);
    }

    public static void onPageEnd(String page) {
        log("page end " + page);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        log("event " + eventId + " " + map + " " + value);
    }
}
