package com.dramerel.android.util;

import com.dramerel.android.utils.S;

/**
 * Debug log, handed on to S.
 */
public class Logger {

    public static void log(String msg) {
        S.p(msg);
    }
}
