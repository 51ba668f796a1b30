/*
 * Has one static format method, which returns null for any input.
 */
package com.dramerel.android.utils;

public class TimeFormatter {

    public static String format(String s) {
        return null;
    }
}
