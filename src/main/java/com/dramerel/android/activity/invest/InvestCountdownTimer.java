package com.dramerel.android.activity.invest;

import android.os.CountDownTimer;

/**
 * Counts down to the sale each second; at the end the list reloads from the first page, so the
 * server's state replaces the countdown.
 */
final class InvestCountdownTimer extends CountDownTimer {
    private final InvestListActivity activity;

    InvestCountdownTimer(InvestListActivity activity, long millisInFuture) {
        super(millisInFuture, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        InvestListActivity.showCountdown(activity, millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        activity.countDownTimer = null;
        activity.refreshing = true;
        activity.pageIndex = 0;
        InvestListActivity.reloadList(activity);
    }
}
