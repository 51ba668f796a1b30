package com.dramerel.android.activity.index;

import com.android.volley.Response;
import com.dramerel.android.model.SumInfo;

/**
 * Reply of Project/tradeAmount: the traded total, kept for the first page's marquee.
 */
final class SumInfoListener implements Response.Listener<Object> {
	private final MainActivity activity;

	SumInfoListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		SumInfo info = (SumInfo) response;
		if (info.getErrorCode() == 1000) {
			activity.placeholderText = info.sum;
			if (activity.marqueeText != null) {
				activity.marqueeText.setText(info.sum);
			}
		}
	}
}
