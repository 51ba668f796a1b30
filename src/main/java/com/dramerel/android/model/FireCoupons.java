/*
 * Models the Coupon/allClist request, sent with a user id, a type and lastID under keys i, t and
 * c, and its reply: a status and a list of coupon entries. Each entry mixes int fields (id, ptype,
 * ctype) with strings for days, rate, source and the rest. Numeric-looking values such as rate
 * therefore stay strings.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

import java.util.ArrayList;
import java.util.List;

public class FireCoupons implements ErrorInfo {

	@SerializedName("s")
	public int error;

	@SerializedName("r")
	public List<Info> listInfo = new ArrayList<>();

	public static class Info {

		@SerializedName("id")
		public int id;

		@SerializedName("days")
		public String days;

		@SerializedName("ptype")
		public int ptype;

		@SerializedName("rate")
		public String rate;

		@SerializedName("source")
		public String source;

		@SerializedName("lefted")
		public String lefted;

		@SerializedName("status")
		public String status;

		@SerializedName("expired")
		public String expired;

		@SerializedName("consumed")
		public String consumed;

		@SerializedName("ctype")
		public int ctype;

		@SerializedName("limitm")
		public String limitm;
	}


	public static class Input extends BaseInput<Object> {

		@InputKey(name = "i")
		private int uid;
		@InputKey(name = "t")
		private int type;
		@InputKey(name = "c")
		private int lastID;

		private Input() {
			super("Coupon/allClist", 1, Object.class, FireCoupons.class);
		}

		public static BaseInput<Object> buildInput(int uid, int type, int lastID) {
			Input input = new Input();
			input.uid = uid;
			input.type = type;
			input.lastID = lastID;
			return input;
		}
	}

	@Override
	public String getErrorString() {
		int errorCode;
		// Only 2000, 2001 and 1001 get dedicated messages; 4000 and every other code fall to
		// toast_empty here.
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
