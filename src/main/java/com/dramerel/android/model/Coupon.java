/*
 * Models the Coupon/activity request, sent with one integer user id, whose reply is a status plus
 * a single URL string under key r.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

public class Coupon implements ErrorInfo {

	@SerializedName("s")
	public int error;

	@SerializedName("r")
	public String url;

	public static class Input extends BaseInput<Object> {

		@InputKey(name = "i")
		private int userid;

		/**
		 * Private, so requests come from buildInput.
		 */
		private Input() {
			super("Coupon/activity", 1, Object.class, Coupon.class);
		}

		public static BaseInput<Object> buildInput(int userid) {
			Input input = new Input();
			input.userid = userid;
			return input;
		}
	}

	@Override
	public String getErrorString() {
		int errorCode;
		// Codes 2000, 2001 and 4000 map to dedicated messages; every other value, 0 included, maps
		// to toast_empty, read through the application context.
		switch (error) {
			case 2001:
				errorCode = R.string.toast_user_not_exist;
				break;
			case 2000:
				errorCode = R.string.other_device_loaded_error;
				break;
			case 4000:
				errorCode = R.string.toast_argments_error;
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
