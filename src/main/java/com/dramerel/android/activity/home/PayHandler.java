package com.dramerel.android.activity.home;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dramerel.android.model.PayResult;

/**
 * Pay results (what 1): 203 is still paying; 123456 (no reply) only frees the button; any other
 * status frees it and shows the message, and a paid top-up reloads the balance.
 */
final class PayHandler extends Handler {
	private final LianPay pay;

	PayHandler(LianPay pay) {
		this.pay = pay;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		PayResult result = (PayResult) msg.obj;
		if (result.payStatus == 203) {
			return;
		}
		LianPay.enableSubmitButton(pay);
		if (result.payStatus == 123456) {
			return;
		}
		LianPay.showMessageDialog(pay, TextUtils.isEmpty(result.message) ? "充值失败" : result.message);
		if (result.payStatus == 1000) {
			pay.requestPayState(new PayStateCallback(pay));
		}
	}
}
