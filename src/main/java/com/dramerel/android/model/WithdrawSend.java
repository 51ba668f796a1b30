/*
 * Submits a withdrawal. Input carries the uid, bank id, amount and password under keys i, c, m and
 * p to Withdraw/sendRequest. The reply's "r" object returns an event id. WithdrawResponse then
 * sends that id under the same "e" key to poll the result. getErrorString maps each listed code to
 * its own text, for example 2005 to the pay-password text and 2007 to the withdraw-count text.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

public class WithdrawSend implements ErrorInfo{
	@Override
	public String getErrorString() {
		int resId;
		switch (error) {
		case 4000:
			resId = R.string.toast_argments_error;
			break;
		case 2002:
			resId = R.string.toast_balance_not_enough;
			break;
		case 1001:
			resId = R.string.toast_withdraw_failed;
			break;
		case 2003:
			resId = R.string.toast_user_not_identify;
			break;
		case 2000:
			resId = R.string.other_device_loaded_error;
			break;
		// 2006 and 2007 are limit codes: toast_withdraw_over and toast_withdraw_count; any code
		// not listed returns toast_empty.
		case 2006:
			resId = R.string.toast_withdraw_over;
			break;
		case 2007:
			resId = R.string.toast_withdraw_count;
			break;
		case 2001:
			resId = R.string.toast_user_not_exist;
			break;
		case 2005:
			resId = R.string.toast_pay_password_error;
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
	 * Pre-built, so event_id reads as null rather than throwing when "r" is absent.
	 */
	@SerializedName("r")
	public Info info =new Info();

	public static class Info{

		@SerializedName("e")
		public String event_id;
	}

	public static class Input extends BaseInput<Object> {
		@InputKey(name = "i")
		private int uid;
		@InputKey(name = "c")
		private String bankId;
		@InputKey(name = "m")
		private String money;
		@InputKey(name = "p")
		private String pwd;

		private Input() {
			super("Withdraw/sendRequest", 1, Object.class, WithdrawSend.class);
		}

		/**
		 * The amount is passed as a String, so its format is whatever the caller supplies; nothing
		 * is validated here.
		 */
		public static BaseInput<Object> buildInput(int uid, String bankId, String money, String pwd) {
			Input input = new Input();
			input.uid = uid;
			input.bankId = bankId;
			input.money = money;
			input.pwd = pwd;
			return input;
		}
	}
}
