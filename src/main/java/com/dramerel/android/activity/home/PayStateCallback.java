package com.dramerel.android.activity.home;

import android.text.TextUtils;

import com.dramerel.android.model.PayResult;
import com.dramerel.android.model.RechargeLoading;
import com.dramerel.android.model.RechargeSendPay;

/**
 * The recharge info fills the balance and the bound card; the pay steps: 101 asks for the
 * bind-card code, 102 for confirming the payment, 103 is paid.
 */
final class PayStateCallback implements PayActivity.IPayUpdate {
	private final LianPay pay;

	PayStateCallback(LianPay pay) {
		this.pay = pay;
	}

	@Override
	public void updateRechargingUI(RechargeLoading loading) {
		pay.loadingInfo = loading;
		pay.accountBalanceView.setText(loading.info.accountBalance);
		if (TextUtils.isEmpty(pay.cardNumberInput.getText().toString())) {
			pay.cardNumberInput.setText(loading.info.CardEncryptionString);
		}
		pay.cardNumberInput.setEnabled(TextUtils.isEmpty(loading.info.cardNumber));
	}

	@Override
	public void pay(RechargeSendPay sendPay, int statusCode) {
		// The request and order ids go back with the next step.
		pay.bankCode = sendPay.info.requestId;
		pay.remark = sendPay.info.orderId;
		switch (statusCode) {
		case 101:
			pay.showObtainBoundBankCardSMSUI();
			pay.startCountDown();
			LianPay.enableSubmitButton(pay);
			break;
		case 102:
			pay.hideSMSUI();
			pay.showConfirmPopup(pay.cardNumberInput.getText().toString());
			break;
		case 103:
			PayResult result = pay.constructPayResult("支付成功", 1000);
			pay.handler.obtainMessage(1, result).sendToTarget();
			break;
		default:
			break;
		}
	}
}
