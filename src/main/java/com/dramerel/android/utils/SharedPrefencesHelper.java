/*
 * Static helpers that save strings, ints and longs to one private preferences file, "share_data",
 * and read strings back from it. The file is looked up through the Context on every call.
 */
package com.dramerel.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 简单数据的本地存储，所有键存在同一个文件中
 */
public class SharedPrefencesHelper {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveData(Context context, String key, String value) {
        // apply() writes to disk asynchronously, so the call returns before the value is
        // persisted. Reads in the same process see the new value at once.
        getSp(context).edit().putString(key, value).apply();
    }

    /**
     * An absent key gives "".
     */
    public static String readData(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    public static void saveInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    public static void saveLong(Context context, String key, long value) {
        getSp(context).edit().putLong(key, value).apply();
    }
}
