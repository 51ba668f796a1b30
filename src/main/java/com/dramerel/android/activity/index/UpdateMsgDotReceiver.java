package com.dramerel.android.activity.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Every message has been read elsewhere: the unread dot goes.
 */
final class UpdateMsgDotReceiver extends BroadcastReceiver {
	private final MainActivity activity;

	UpdateMsgDotReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.messageDot.setVisibility(View.GONE);
	}
}
