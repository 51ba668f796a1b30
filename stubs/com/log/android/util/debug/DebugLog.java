package com.log.android.util.debug;

import android.util.Log;

/**
 * Stand-in for the debug log helper of a logging library (com.log.android) that no registry
 * serves: writes to the Android debug log.
 */
public class DebugLog {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
