/*
 * Models the Coupon/consume request, which sends a user id and a coupon id under keys i and c, and
 * its reply of a status plus a rate string. getErrorString maps the status to a localized message.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

public class CouponsConsume implements ErrorInfo {

	@SerializedName("s")
	public int error;

	@SerializedName("r")
	public String rate;

	public static class Input extends BaseInput<Object> {

		@InputKey(name = "i")
		private int uid;
		@InputKey(name = "c")
		private int id;

		private Input() {
			super("Coupon/consume", 1, Object.class, CouponsConsume.class);
		}

		/**
		 * Both ids are stored as given; no range check happens here.
		 */
		public static BaseInput<Object> buildInput(int uid, int id) {
			Input input = new Input();
			input.uid = uid;
			input.id = id;
			return input;
		}
	}

	@Override
	public String getErrorString() {
		int errorCode;
		// Codes 3001 to 3008 each select their own coupon message, and 1001 selects llpay_failed.
		// For example, 3005 gives toast_coupon_expire. Unlisted codes, 0 included, give
		// toast_empty.
		switch (error) {
			case 2001:
				errorCode = R.string.toast_user_not_exist;
				break;
			case 2000:
				errorCode = R.string.other_device_loaded_error;
				break;
			case 1001:
				errorCode = R.string.llpay_failed;
				break;
			case 3001:
				errorCode = R.string.toast_coupon_invalid;
				break;
			case 3002:
				errorCode = R.string.toast_coupon_used;
				break;
			case 3003:
				errorCode = R.string.toast_coupon_noinvest;
				break;
			case 3004:
				errorCode = R.string.toast_coupon_not10;
				break;
			case 3005:
				errorCode = R.string.toast_coupon_expire;
				break;
			case 3006:
				errorCode = R.string.toast_coupon_expire_notopen;
				break;
			case 3007:
				errorCode = R.string.toast_coupon_not12;
				break;
			case 3008:
				errorCode = R.string.toast_coupon_not13;
				break;
			default:
				errorCode = R.string.toast_empty;
				break;
		}
		return Init.getApplication().getString(errorCode);
	}

	@Override
	public int getErrorCode() {
		return error;
	}
}
