/*
 * Asks for a verification code for a phone number through User/vcode, with the number under key
 * "t". The reply carries a status and the code string under "r". getErrorString maps 4000, 4001,
 * 2302 and 1001 to the argument, phone-format, phone-in-use and send-failure texts.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

public class Vcode implements ErrorInfo{
	
	@SerializedName("s")
	public  int error;
	
	/**
	 * Stays null when the reply has no "r" key.
	 */
	@SerializedName("r")
	public String vcode;

	@Override
	public String getErrorString() {
		int resId;
		switch (error) {
			case 4000:
				resId = R.string.toast_argments_error;
				break;
			case 4001:
				resId = R.string.toast_phone_error;
				break;
			case 2302:
				resId = R.string.toast_phone_used;
				break;
			case 1001:
				resId = R.string.toast_vcode_send_failed;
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
	public static  class Input extends BaseInput<Object>{
		@InputKey(name = "t")
		private String phone;

		private Input() {
			super("User/vcode", 1, Object.class, Vcode.class);
		}

		/**
		 * Returns the raw BaseInput type rather than BaseInput<Object>, unlike the other builders.
		 */
		public static BaseInput buildInput(String phone) {
			Input input = new Input();
			input.phone = phone;
			return input;
		}
	}
}
