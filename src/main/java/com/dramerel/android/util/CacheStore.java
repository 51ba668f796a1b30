/*
 * Hands out one CacheStore per cache name from a static map. Each store is backed by its own
 * private preferences file named "cache_" + name. put, get and remove are plain string operations
 * on that file. A later getInstance with the same name returns the first store, whatever context
 * is passed.
 */
package com.dramerel.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * A named key/value cache kept on disk; one store per name.
 */
public class CacheStore {

    /**
     * Only read and written inside the synchronized getInstance. Entries are never removed, so a
     * store lives as long as the process.
     */
    private static final Map<String, CacheStore> STORES = new HashMap<>();

    private final SharedPreferences prefs;

    private CacheStore(Context context, String cacheName) {
        prefs = context.getSharedPreferences("cache_" + cacheName, Context.MODE_PRIVATE);
    }

    public static synchronized CacheStore getInstance(Context context, String cacheName) {
        CacheStore store = STORES.get(cacheName);
        if (store == null) {
            // Using the application context keeps the cached store from holding on to a passed-in
            // Activity.
            store = new CacheStore(context.getApplicationContext(), cacheName);
            STORES.put(cacheName, store);
        }
        return store;
    }

    public void put(String key, String value) {
        // The value is visible to get at once; the disk write happens later.
        prefs.edit().putString(key, value).apply();
    }

    /** Null when absent. */
    public String get(String key) {
        return prefs.getString(key, null);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
