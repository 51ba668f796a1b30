package com.dramerel.android.util;

/**
 * PrefUtils under another name.
 */
public class PreferenceUtil extends PrefUtils {
}
