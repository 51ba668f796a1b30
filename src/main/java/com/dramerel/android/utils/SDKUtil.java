/*
 * Sets a view background on any API level.
 */
package com.dramerel.android.utils;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * 系统版本兼容
 */
public class SDKUtil {

    @SuppressWarnings("deprecation")
    public static void setBackground(View view, Drawable drawable) {
        // View.setBackground exists from API 16 (Jelly Bean), so older devices fall back to the
        // deprecated setBackgroundDrawable, hence the suppressed warning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }
}
