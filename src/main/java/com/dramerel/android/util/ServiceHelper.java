/*
 * Holds a single shared instance. Each contact call builds a new CustomerServiceCaller for the
 * given activity and opens the dialer, keeping no reference to the activity.
 */
package com.dramerel.android.util;

import android.app.Activity;

/**
 * Customer service contact, handed on to CustomerServiceCaller.
 */
public class ServiceHelper {

    private static final ServiceHelper INSTANCE = new ServiceHelper();

    public static ServiceHelper getInstance() {
        return INSTANCE;
    }

    public void contact(Activity activity) {
        new CustomerServiceCaller(activity).call();
    }
}
