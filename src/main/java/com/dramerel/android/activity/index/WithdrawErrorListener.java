/*
 * Handles a failed withdrawal request exactly as HomeErrorListener does: the dialog is dismissed,
 * and a toast appears only without a network.
 */
package com.dramerel.android.activity.index;

final class WithdrawErrorListener extends HomeErrorListener {
	WithdrawErrorListener(MainActivity activity) {
		super(activity);
	}
}
