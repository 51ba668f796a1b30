/*
 * Each run moves the layout's headOffset toward its target and its footOffset toward 0, sends
 * message 0 to the handler, and posts itself again 10 ms later until both offsets arrive.
 * scrollBack cancels any pending run before posting a new one, so only one chain is ever queued.
 */
package com.dramerel.android.widget;

import android.os.Handler;

/**
 * Moves a released PullToRefreshLayout back, every 10 ms by 1/dampingFactor of the distance left:
 * the head to its height while refreshing, everything else to 0.
 */
class PullScroller implements Runnable {
    private final PullToRefreshLayout layout;
    private final Handler handler;

    PullScroller(PullToRefreshLayout layout, Handler handler) {
        this.layout = layout;
        this.handler = handler;
    }

    void scrollBack() {
        stop();
        handler.post(this);
    }

    void stop() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // The head stops at headThreshold only while state is 2 and no finger is down; in every
        // other case it returns to 0.
        float headTarget = layout.state == 2 && !layout.isPulling ? Math.min(layout.headOffset, layout.headThreshold) : 0;
        layout.headOffset = approach(layout.headOffset, headTarget);
        layout.footOffset = approach(layout.footOffset, 0);
        handler.sendEmptyMessage(0);
        if (layout.headOffset != headTarget || layout.footOffset != 0) {
            handler.postDelayed(this, 10);
        }
    }

    private float approach(float value, float target) {
        float step = (value - target) / layout.dampingFactor;
        // Each step covers a fraction of the remaining gap, but at least 1 px, and snaps to the
        // target once within 1 px. With value 100, target 0 and dampingFactor 5, the steps go 80,
        // 64 and so on, then fall by 1 each time until they reach 0.
        return Math.abs(value - target) <= 1 ? target : value - (Math.abs(step) < 1 ? Math.signum(step) : step);
    }
}
