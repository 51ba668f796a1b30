package com.dramerel.android.activity.index;

import android.view.View;

/**
 * The new-user red packet is opened by registering.
 */
final class OpenRedPacketClickListener implements View.OnClickListener {
	private final MainActivity activity;

	OpenRedPacketClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.btn_unlogin_register(v);
	}
}
