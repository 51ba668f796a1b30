package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for the Umeng auto-update module (com.umeng.update, obfuscated entry c.a(Context)):
 * there is no update service here, so the check finds nothing.
 */
public class c {

    public static void a(Context context) {
    }
}
