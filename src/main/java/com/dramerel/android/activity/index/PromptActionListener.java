package com.dramerel.android.activity.index;

import android.view.View;

/**
 * The prompt's action opens its page in the browser.
 */
final class PromptActionListener implements View.OnClickListener {
	private final MainActivity activity;
	private final String url;

	PromptActionListener(MainActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		MainActivity.openUrl(activity, url);
	}
}
