package com.dramerel.android.activity.index;

import android.view.View;

/**
 * Clicks of the home entries; the (MainActivity, byte) form serves the register button only.
 */
final class MainClickListener implements View.OnClickListener {
	private final MainActivity activity;
	private final boolean register;

	MainClickListener(MainActivity activity) {
		this.activity = activity;
		this.register = false;
	}

	MainClickListener(MainActivity activity, byte b) {
		this.activity = activity;
		this.register = true;
	}

	@Override
	public void onClick(View v) {
		if (register) {
			activity.btn_unlogin_register(v);
		} else {
			MainActivity.handleEntryClick(activity, v.getId());
		}
	}
}
