/*
 * Keeps values as JSON text in one private SharedPreferences file named "local_database", reached
 * through the application held by Init. put serialises any object with a new Gson; get hands back
 * the raw JSON string for the caller to parse; remove deletes the key. Every method throws on a
 * null key before touching the file, and put also throws on a null value.
 */
package com.dramerel.android.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dramerel.android.database.exception.KVStoreKeyNullException;
import com.dramerel.android.database.exception.KVStoreValueNullException;
import com.telverix.init.Init;

/**
 * 本地键值库：值以JSON文本保存，取出时由调用方解析
 */
public class LocalDatabase {

    private static final LocalDatabase instance = new LocalDatabase();

    public static LocalDatabase getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return Init.getApplication().getSharedPreferences("local_database", Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        if (key == null) throw new KVStoreKeyNullException();
        if (value == null) throw new KVStoreValueNullException();
        // apply updates the in-memory preferences at once and writes to disk later, so a get right
        // after put already sees the new JSON.
        prefs().edit().putString(key, new Gson().toJson(value)).apply();
    }

    /** Null when absent. */
    public String get(String key) {
        if (key == null) throw new KVStoreKeyNullException();
        return prefs().getString(key, null);
    }

    public void remove(String key) {
        if (key == null) throw new KVStoreKeyNullException();
        prefs().edit().remove(key).apply();
    }
}
