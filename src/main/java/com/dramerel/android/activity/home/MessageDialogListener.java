/*
 * Any button of the message dialog passes that dialog to LianPay.dismissDialog for the LianPay
 * given here.
 */
package com.dramerel.android.activity.home;

import android.app.Dialog;
import android.content.DialogInterface;

final class MessageDialogListener implements DialogInterface.OnClickListener {
	private final LianPay pay;

	MessageDialogListener(LianPay pay) {
		this.pay = pay;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		LianPay.dismissDialog(pay, (Dialog) dialog);
	}
}
