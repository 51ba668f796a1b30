package com.dramerel.android.activity.home;

import android.view.View;

/**
 * The payment is not confirmed: the popup closes and the top-up can be sent again.
 */
final class PopupCancelListener implements View.OnClickListener {
	private final LianPay pay;

	PopupCancelListener(LianPay pay) {
		this.pay = pay;
	}

	@Override
	public void onClick(View v) {
		pay.confirmDialog.dismiss();
		LianPay.enableSubmitButton(pay);
	}
}
