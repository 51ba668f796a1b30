package com.dramerel.android.activity.index;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The logged-out pages keep their placeholders when a request fails.
 */
class SumInfoErrorListener implements Response.ErrorListener {
	SumInfoErrorListener(MainActivity activity) {
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		MainActivity.doNothing();
	}
}
