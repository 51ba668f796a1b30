/*
 * Builds a tel: URI from the server_tel string and starts ACTION_DIAL. This opens the dialer with
 * the number filled in, but does not place the call.
 */
package com.dramerel.android.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dramerel.android.R;

/**
 * Opens the dialer with the customer service number.
 */
public class CustomerServiceCaller {

    private final Activity activity;

    public CustomerServiceCaller(Activity activity) {
        this.activity = activity;
    }

    public void call() {
        activity.startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + activity.getString(R.string.server_tel))));
    }
}
