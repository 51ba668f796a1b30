package com.dramerel.android.activity.home;

import android.text.TextUtils;
import android.view.View;

/**
 * The payment is confirmed: its SMS code is entered on the code screen, with the order.
 */
final class PopupConfirmListener implements View.OnClickListener {
	private final LianPay pay;

	PopupConfirmListener(LianPay pay) {
		this.pay = pay;
	}

	@Override
	public void onClick(View v) {
		pay.confirmDialog.dismiss();
		// The bound card, else the number typed, as the top-up sent it.
		String card = pay.loadingInfo == null || TextUtils.isEmpty(pay.loadingInfo.info.cardNumber)
				? pay.cardNumberInput.getText().toString() : pay.loadingInfo.info.cardNumber;
		InputCodeActivity.show(pay, pay.amount, card, pay.bankCode, pay.remark);
	}
}
