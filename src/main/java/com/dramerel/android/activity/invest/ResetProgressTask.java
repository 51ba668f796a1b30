package com.dramerel.android.activity.invest;

/**
 * After a refresh the donut starts again from 0 at the short step delay.
 */
final class ResetProgressTask extends AnimateProgressTask {
    ResetProgressTask(InvestListActivity activity, double progress) {
        super(activity, progress);
    }

    @Override
    public void run() {
        InvestListActivity.resetProgressDelay(activity);
        InvestListActivity.startAnimating(activity);
        super.run();
    }
}
