package com.dramerel.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dramerel.android.callback.ResultCallback;

/**
 * Local broadcast of a finished top-up: hands the amount topped up to the callback.
 */
public class HLCReceiver extends BroadcastReceiver {

    public static final String EXTRA_AMOUNT = "amount";

    private final ResultCallback<String> callback;

    public HLCReceiver(ResultCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback != null) {
            callback.onResult(intent.getStringExtra(EXTRA_AMOUNT));
        }
    }
}
