/*
 * Builds and shows toasts on the application context. Every public method goes through makeToast.
 * It returns null for a null context or empty text, and turns a millisecond duration into a system
 * length plus a delayed cancel. Callers show the toast only when it is non-null, and topUpToast
 * also moves it to the top centre.
 */
package com.dramerel.android.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 提示信息
 */
public class WordUtil {

    public static void showToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId, int duration) {
        // getString throws Resources.NotFoundException for an unknown id before the empty-text
        // check is reached.
        showToast(context, context.getString(resId), duration);
    }

    /**
     * duration is Toast.LENGTH_SHORT, Toast.LENGTH_LONG or a time in ms (e.g. 500). Null or empty
     * text, which many getErrorString() give, shows nothing.
     */
    public static void showToast(Context context, String text, int duration) {
        Toast toast = makeToast(context, text, duration);
        if (toast != null) {
            toast.show();
        }
    }

    /**
     * 顶部显示的提示，durationMs 毫秒后消失
     */
    public static void topUpToast(Context context, String text, int durationMs) {
        Toast toast = makeToast(context, text, durationMs);
        if (toast != null) {
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            toast.show();
        }
    }

    private static Toast makeToast(Context context, String text, int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return null;
        }
        // Toast.LENGTH_SHORT is 0 and LENGTH_LONG is 1, so durations of 0 and 1 are taken as these
        // constants rather than as milliseconds.
        if (duration == Toast.LENGTH_SHORT || duration == Toast.LENGTH_LONG) {
            // The application context keeps the toast from holding on to the caller's Activity.
            return Toast.makeText(context.getApplicationContext(), text, duration);
        }
        // A time in ms: the nearest system length, cancelled when the time is up.
        final Toast toast = Toast.makeText(context.getApplicationContext(), text,
                duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        // For example, 500 gives a LENGTH_SHORT toast cancelled 500 ms later, and 3000 gives a
        // LENGTH_LONG one cancelled 3000 ms later. The cancel runs on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, duration);
        return toast;
    }
}
