package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush client SDK (cn.jpush.android.api.JPushInterface). Push can't run here:
 * only whether push is stopped is kept, in the app's preferences.
 */
public class JPushInterface {

    private static final String PREFS = "jpush_stand_in", STOPPED = "stopped";

    public static boolean isPushStopped(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(STOPPED, false);
    }

    public static void stopPush(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(STOPPED, true).apply();
    }

    public static void resumePush(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(STOPPED, false).apply();
    }
}
