package com.dramerel.android.util;

import android.content.Context;

import com.dramerel.android.utils.SharedPrefencesHelper;

/**
 * Preferences, handed on to SharedPrefencesHelper (same file, so both versions see the same
 * values). Booleans are kept as "true"/"false"; an absent key reads "" and false.
 */
public class PrefUtils {

    public static void putString(Context context, String key, String value) {
        SharedPrefencesHelper.saveData(context, key, value);
    }

    public static String getString(Context context, String key) {
        return SharedPrefencesHelper.readData(context, key);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPrefencesHelper.saveData(context, key, String.valueOf(value));
    }

    public static boolean getBoolean(Context context, String key) {
        return Boolean.parseBoolean(SharedPrefencesHelper.readData(context, key));
    }

    public static void putInt(Context context, String key, int value) {
        SharedPrefencesHelper.saveInt(context, key, value);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPrefencesHelper.saveLong(context, key, value);
    }
}
