/*
 * p forwards to i with the fixed tag "S", and i writes an info log only when BuildConfig.DEBUG is
 * set.
 */
package com.dramerel.android.utils;

import android.util.Log;

import com.dramerel.android.BuildConfig;

/**
 * 调试日志，release 包不输出
 */
public class S {

    private static final String TAG = "S";

    public static void p(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            // String.valueOf turns a null message into "null".
            Log.i(tag, String.valueOf(msg));
        }
    }
}
