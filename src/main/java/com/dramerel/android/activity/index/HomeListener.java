/*
 * Closes the loading dialog first. With error code 1000 it stores the home model and refreshes the
 * home views; any other code shows the server's error text as a short toast.
 */
package com.dramerel.android.activity.index;

import android.widget.Toast;

import com.android.volley.Response;
import com.dramerel.android.model.HlcHome;
import com.dramerel.android.util.ToastUtils;

/**
 * Reply of User/newFinance: the logged-in figures.
 */
final class HomeListener implements Response.Listener<Object> {
	private final MainActivity activity;

	HomeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		activity.dialogDismiss();
		HlcHome home = (HlcHome) response;
		if (home.getErrorCode() == 1000) {
			activity.homeModel = home.hlc;
			activity.updateHomeViews();
		} else {
			ToastUtils.showToast(activity, home.getErrorString(), Toast.LENGTH_SHORT);
		}
	}
}
