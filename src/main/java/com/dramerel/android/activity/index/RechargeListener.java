/*
 * Closes the loading dialog before looking at the reply. A code other than 1000 shows the server's
 * error as a short toast. A reply whose info has a recharge URL opens the prompt dialog for that
 * URL. Otherwise the bank-card top-up screen opens.
 */
package com.dramerel.android.activity.index;

import android.widget.Toast;

import com.android.volley.Response;
import com.dramerel.android.activity.user.AccountManager;
import com.dramerel.android.model.ChooseRecharge;
import com.dramerel.android.util.ToastUtils;
import com.telverix.init.net.core.BaseInput;

/**
 * Reply of Rechage/chooseRecharge: with a credit-card page the prompt offers it, else the bank-card
 * top-up opens.
 */
final class RechargeListener implements Response.Listener<Object> {
	private final MainActivity activity;

	RechargeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		activity.dialogDismiss();
		ChooseRecharge recharge = (ChooseRecharge) response;
		if (recharge.getErrorCode() != 1000) {
			ToastUtils.showToast(activity, recharge.getErrorString(), Toast.LENGTH_SHORT);
		} else if (MainActivity.hasRechargeUrl(recharge.info)) {
			// The query appended after "?" holds the default user and device parameters, built
			// from the logged-in uid.
			activity.showPromptDialog(MainActivity.getRechargeUrl(recharge.info) + "?" + BaseInput
					.getDefaultUrlStringWithUserIdAndDeviceId(String.valueOf(AccountManager.getInstance(activity).getUid())));
		} else {
			MainActivity.openTopup(activity);
		}
	}
}
