/*
 * Recharges for a user without sending a card. It uses the same Rechage/llpayRechage path as
 * llpay, but the Input sends only the uid and amount under keys i and a. The reply again gives a
 * status and an order id under "o".
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

public class llpay_already implements IPay{

	@Override
	public String getErrorString() {
		int resId;
		switch (error) {
		case 4000:
			resId = R.string.toast_argments_error;
			break;
		case 1001:
			resId = R.string.llpay_failed;
			break;
		case 2001:
			resId = R.string.toast_user_not_exist;
			break;
		case 2006:
			resId = R.string.llpay_money_error;
			break;
		case 2002:
			resId = R.string.toast_user_not_identify;
			break;
		case 2000:
			resId = R.string.other_device_loaded_error;
			break;
		// Card codes 2003 to 2005 land here, so 2004 returns toast_empty rather than
		// llpay_card_error.
		default:
			resId = R.string.toast_empty;
			break;
		}
		return Init.getApplication().getString(resId);
	}
	
	@Override
	public int getErrorCode() {
		return error;
	}
	@SerializedName("s")
	public int error;
	/**
	 * Stays null when the reply has no "o" key.
	 */
	@SerializedName("o")
	public String oid;


	public static class Input extends BaseInput<Object> {
		@InputKey(name = "i")
		private int uid;
		@InputKey(name = "a")
		private String money;

		private Input() {
			super("Rechage/llpayRechage", 1, Object.class, llpay_already.class);
		}

		public static BaseInput<Object> buildInput(int uid, String money) {
			Input input = new Input();
			input.uid = uid;
			input.money = money;
			return input;
		}
	}

}
