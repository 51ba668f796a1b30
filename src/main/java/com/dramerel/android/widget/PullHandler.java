package com.dramerel.android.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Lays the PullToRefreshLayout out again after each step of its scroller; back at rest and not
 * refreshing, its head returns to the initial state.
 */
class PullHandler extends Handler {
    private final PullToRefreshLayout layout;

    PullHandler(PullToRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        layout.requestLayout();
        if (layout.headOffset == 0 && layout.footOffset == 0 && layout.state != 2 && layout.state != 0) {
            PullToRefreshLayout.resetState(layout);
        }
    }
}
