/*
 * Converts dp to pixels and reads the screen size, both from the Context's display metrics.
 */
package com.dramerel.android.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与单位换算
 */
public class DensityUtil {

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to nearest for positive values, e.g. 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 屏幕宽高(px)，{width, height}
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
