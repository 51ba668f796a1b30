package com.dramerel.android.activity.invest;

/**
 * Moves the donut one step towards the product's progress, then again after progressDelay, until
 * it gets there. A progress of 0 only holds the donut at 0.
 */
class AnimateProgressTask implements Runnable {
    final InvestListActivity activity;
    private final int target;

    AnimateProgressTask(InvestListActivity activity, double progress) {
        this.activity = activity;
        this.target = (int) Math.floor(progress);
    }

    @Override
    public void run() {
        if (!activity.animating || activity.isFinishing()) {
            return;
        }
        InvestListActivity.stepProgress(activity, target);
        if (activity.animating && target > 0) {
            activity.donutProgress.postDelayed(this, activity.progressDelay);
        }
    }
}
