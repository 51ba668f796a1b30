package com.dramerel.android.activity.index;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dramerel.android.R;
import com.dramerel.android.util.ToastUtils;

/**
 * A request behind the loading dialog failed: the dialog goes, and without a network the user is
 * told so.
 */
class HomeErrorListener implements Response.ErrorListener {
	final MainActivity activity;

	HomeErrorListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dialogDismiss();
		if (!MainActivity.isNetworkAvailable(activity)) {
			ToastUtils.showToast(activity, R.string.toast_load_failed);
		}
	}
}
