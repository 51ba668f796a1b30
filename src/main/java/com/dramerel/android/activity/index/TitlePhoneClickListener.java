/*
 * The title's phone button calls customer service, building a new CustomerServiceCaller on each
 * click.
 */
package com.dramerel.android.activity.index;

import android.view.View;

import com.dramerel.android.util.CustomerServiceCaller;

final class TitlePhoneClickListener implements View.OnClickListener {
	private final MainActivity activity;

	TitlePhoneClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new CustomerServiceCaller(activity).call();
	}
}
