/*
 * Handles a failed logged-out header request exactly as SumInfoErrorListener does.
 */
package com.dramerel.android.activity.index;

final class UnloginErrorListener extends SumInfoErrorListener {
	UnloginErrorListener(MainActivity activity) {
		super(activity);
	}
}
