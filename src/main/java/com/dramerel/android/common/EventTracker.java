/*
 * Forwards one analytics event, with its three amounts and the user id unchanged, to
 * UmengEvent.postDataEvent.
 */
package com.dramerel.android.common;

import android.content.Context;

/**
 * Analytics events, handed on to UmengEvent.
 */
public class EventTracker {

    public static void trackEvent(Context context, String eventId, String topUp, String withdraw, String invest, int uid) {
        UmengEvent.postDataEvent(context, eventId, topUp, withdraw, invest, uid);
    }
}
