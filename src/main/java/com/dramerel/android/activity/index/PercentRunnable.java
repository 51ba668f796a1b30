package com.dramerel.android.activity.index;

import com.dramerel.android.widget.ShowPercentView;

/**
 * Fills the first page's dial by 1 every 50 ms up to 43, while its animation runs.
 */
final class PercentRunnable implements Runnable {
	private final MainActivity activity;
	private final ShowPercentView dial;

	PercentRunnable(MainActivity activity, ShowPercentView dial) {
		this.activity = activity;
		this.dial = dial;
	}

	@Override
	public void run() {
		if (!activity.animationRunning) {
			return;
		}
		if (dial.getPercent() < 43) {
			dial.setPercent(dial.getPercent() + 1);
			dial.postDelayed(this, 50);
		} else {
			MainActivity.resetAnimationRunning(activity);
		}
	}
}
