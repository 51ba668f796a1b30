package com.dramerel.android.util;

/**
 * DensityUtil under another name (screen size).
 */
public class ScreenUtils extends DensityUtil {
}
