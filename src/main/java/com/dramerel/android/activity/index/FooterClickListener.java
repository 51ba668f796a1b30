package com.dramerel.android.activity.index;

import android.content.Intent;
import android.view.View;

import com.dramerel.android.activity.setting.MessageCenterActivity;

/**
 * The footer opens the messages, whose dot the title shows.
 */
final class FooterClickListener implements View.OnClickListener {
	private final MainActivity activity;

	FooterClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, MessageCenterActivity.class));
	}
}
