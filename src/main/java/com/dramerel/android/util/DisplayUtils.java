package com.dramerel.android.util;

import android.content.Context;

import com.dramerel.android.base.BaseApplication;

/**
 * DensityUtil under another name, with the status bar height.
 */
public class DisplayUtils extends DensityUtil {

    public static int dipToPx(Context context, int dp) {
        return dip2px(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        return BaseApplication.getStatusBarHeight(context);
    }
}
