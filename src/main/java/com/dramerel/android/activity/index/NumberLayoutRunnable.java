package com.dramerel.android.activity.index;

import android.view.View;

/**
 * Every 3 s the logged-out header swaps the total for the two figures and back.
 */
final class NumberLayoutRunnable implements Runnable {
	private final MainActivity activity;
	private final View numbers;

	NumberLayoutRunnable(MainActivity activity, View numbers) {
		this.activity = activity;
		this.numbers = numbers;
	}

	@Override
	public void run() {
		boolean showNumbers = activity.balanceText.getVisibility() == View.VISIBLE;
		activity.balanceText.setVisibility(showNumbers ? View.GONE : View.VISIBLE);
		numbers.setVisibility(showNumbers ? View.VISIBLE : View.GONE);
		if (!activity.isFinishing()) {
			numbers.postDelayed(this, 3000);
		}
	}
}
