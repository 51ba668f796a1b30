/*
 * Opens InvestActivity from the main screen for the 追加投资 entry, with no extras in the intent.
 */
package com.dramerel.android.activity.index;

import android.content.Intent;
import android.view.View;

import com.dramerel.android.activity.invest.InvestActivity;

/**
 * 追加投资
 */
final class IncomeAddsClickListener implements View.OnClickListener {
	private final MainActivity activity;

	IncomeAddsClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, InvestActivity.class));
	}
}
