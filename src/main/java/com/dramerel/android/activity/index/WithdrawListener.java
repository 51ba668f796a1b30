/*
 * Closes the loading dialog first. A code other than 1000 shows the server's error as a short
 * toast. Otherwise it starts WithdrawActivity with the reply's bank name, number and id, plus its
 * money, locked amount, experience money, fee, current money and tips list.
 */
package com.dramerel.android.activity.index;

import android.widget.Toast;

import com.android.volley.Response;
import com.dramerel.android.activity.money.WithdrawActivity;
import com.dramerel.android.model.WithdrawLoading;
import com.dramerel.android.util.ToastUtils;

/**
 * Reply of Withdraw/onLoading: the withdrawal screen with the card and amounts.
 */
final class WithdrawListener implements Response.Listener<Object> {
	private final MainActivity activity;

	WithdrawListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		activity.dialogDismiss();
		WithdrawLoading loading = (WithdrawLoading) response;
		if (loading.getErrorCode() != 1000) {
			ToastUtils.showToast(activity, loading.getErrorString(), Toast.LENGTH_SHORT);
			return;
		}
		WithdrawLoading.Info info = loading.info;
		activity.startActivity(WithdrawActivity.createIntent(activity, info.bankList.bank, info.bankList.bankNumber,
				info.bankList.bankId, info.money, info.lockAmount, info.experienceMoney, info.counterFee,
				info.money_currenting, info.tipsList));
	}
}
