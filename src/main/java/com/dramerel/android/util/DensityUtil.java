/*
 * Converts dp and sp to pixels and reports the screen size. The integer dp variants all go through
 * Utils.dip2px, and both float variants multiply by the display density directly, with no
 * rounding.
 */
package com.dramerel.android.util;

import android.content.Context;

import com.dramerel.android.utils.Utils;

/**
 * dp/sp to px and the screen size in px.
 */
public class DensityUtil {

    public static int dip2px(Context context, int dp) {
        return Utils.dip2px(context, dp);
    }

    public static int dp2px(Context context, int dp) {
        return Utils.dip2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return Utils.dip2px(context, dp);
    }

    public static float dip2pxFloat(Context context, int dp) {
        // Example: 3 dp at density 2.75 gives 8.25f, kept as a fraction.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float dpToPxFloat(Context context, int dp) {
        return dip2pxFloat(context, dp);
    }

    public static int sp2px(Context context, int sp) {
        // Adding 0.5 before the cast rounds halves up for positive sizes. Example: 13 sp at
        // scaledDensity 1.5 gives 19.5 + 0.5 = 20 px.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return Utils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return Utils.getScreenHeight(context);
    }
}
