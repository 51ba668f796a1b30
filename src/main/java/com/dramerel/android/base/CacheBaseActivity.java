/*
 * Gives activities a named key-value cache. openCache picks the CacheStore instance; every other
 * method works on whichever store it last opened. removeKeys and getCacheForUser do nothing, or
 * return null, until a store is open. putAll needs openCache to have been called first.
 */
package com.dramerel.android.base;

import com.dramerel.android.util.CacheStore;

import java.util.Map;
import java.util.Set;

public abstract class CacheBaseActivity extends BaseActivity {

    private CacheStore cache;

    /** 打开缓存，下次其他cache操作会在cacheName代表的缓存环境进行 */
    protected final void openCache(String cacheName) {
        cache = CacheStore.getInstance(getApplicationContext(), cacheName);
    }

    /** 写入缓存 */
    public final void putAll(Map<String, String> data) {
        Set<Map.Entry<String, String>> entries = data.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            cache.put(entry.getKey(), entry.getValue());
        }
    }

    /** 移除键值 */
    protected final void removeKeys(String... keys) {
        if (cache != null) {
            for (int i = 0; i < keys.length; i++) {
                cache.remove(keys[i]);
            }
        }
    }

    /** 获取用户的缓存(如果存在) */
    protected final CacheStore getCacheForUser(String uidKey) {
        if (cache != null) {
            String uid = cache.get(uidKey);
            // Returns the store only when the user id saved under uidKey matches the current
            // account id as text. For example, "42" matches account 42; a missing key does not
            // match.
            return String.valueOf(getAccountUserId()).equals(
                    uid) ? cache : null;
        } else {
            return null;
        }
    }
}
