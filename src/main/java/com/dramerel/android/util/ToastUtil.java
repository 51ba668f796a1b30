/*
 * Static toast helpers that pass each call straight to WordUtil.showToast, so null or empty text
 * and millisecond durations follow its rules. The three text-and-duration methods behave
 * identically, and the resource-id overload always uses Toast.LENGTH_SHORT.
 */
package com.dramerel.android.util;

import android.content.Context;
import android.widget.Toast;

import com.dramerel.android.utils.WordUtil;

/**
 * Toasts, handed on to WordUtil.
 */
public class ToastUtil {

    public static void show(Context context, String text) {
        WordUtil.showToast(context, text);
    }

    public static void show(Context context, String text, int duration) {
        WordUtil.showToast(context, text, duration);
    }

    public static void showWithDuration(Context context, String text, int duration) {
        WordUtil.showToast(context, text, duration);
    }

    public static void showToast(Context context, String text, int duration) {
        WordUtil.showToast(context, text, duration);
    }

    public static void showToast(Context context, int resId) {
        WordUtil.showToast(context, resId, Toast.LENGTH_SHORT);
    }
}
