/*
 * Starts a recharge through Rechage/llpayRechage, sending the uid, amount and card value under
 * keys i, a and c. The reply gives a status and an order id under "o". getErrorString maps card
 * errors, an amount error, login and identity codes to messages. llpay_already calls the same path
 * without the card key and maps fewer codes.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

public class llpay implements IPay {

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
		// Codes 2003 to 2005 are card-specific: empty card, bad card and binding failure. Only
		// this class maps them.
		case 2003:
			resId = R.string.llpay_card_empty;
			break;
		case 2004:
			resId = R.string.llpay_card_error;
			break;
		case 2005:
			resId = R.string.llpay_banding_failed;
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
	 * Order id; stays null when the reply carries no "o", for example on a failed status.
	 */
	@SerializedName("o")
	public String oid;
	public static class Input extends BaseInput<Object> {
		@InputKey(name = "i")
		private int uid;
		@InputKey(name = "a")
		private String money;
		@InputKey(name = "c")
		private String card;

		private Input() {
			super("Rechage/llpayRechage", 1, Object.class, llpay.class);
		}

		/**
		 * All three values are copied as given; card is sent under "c" alongside the amount.
		 */
		public static BaseInput<Object> buildInput(int uid, String money, String card) {
			Input input = new Input();
			input.uid = uid;
			input.money = money;
			input.card = card;
			return input;
		}
	}
}
