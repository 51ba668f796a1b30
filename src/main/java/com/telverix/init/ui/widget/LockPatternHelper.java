package com.telverix.init.ui.widget;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * Stores one user's gesture lock pattern in the LOCK preferences, under the key given (the uid).
 */
public class LockPatternHelper {

    /**
     * SharedPreferences file of the patterns.
     */
    public static final String LOCK = "lock";

    private final SharedPreferences preferences;
    private final String key;

    public LockPatternHelper(Context context, String key) {
        preferences = context.getSharedPreferences(LOCK, Context.MODE_PRIVATE);
        this.key = key;
    }

    /**
     * Each cell as its grid index row * 3 + column, e.g. "0124".
     */
    public static String patternToString(List<LockPatternView.Cell> pattern) {
        StringBuilder sb = new StringBuilder();
        if (pattern != null) {
            for (LockPatternView.Cell cell : pattern) {
                sb.append(cell.row * 3 + cell.column);
            }
        }
        return sb.toString();
    }

    public void saveLockPattern(List<LockPatternView.Cell> pattern) {
        preferences.edit().putString(key, patternToString(pattern)).commit();
    }

    /**
     * @return 1 when the pattern is the stored one, 0 otherwise (also when none is stored)
     */
    public int checkPattern(List<LockPatternView.Cell> pattern) {
        String stored = preferences.getString(key, null);
        return stored != null && stored.equals(patternToString(pattern)) ? 1 : 0;
    }

    public void clearLock() {
        preferences.edit().remove(key).commit();
    }
}
