/*
 * Handles a failed recharge request exactly as HomeErrorListener does: the dialog is dismissed,
 * and a toast appears only without a network.
 */
package com.dramerel.android.activity.index;

final class RechargeErrorListener extends HomeErrorListener {
	RechargeErrorListener(MainActivity activity) {
		super(activity);
	}
}
