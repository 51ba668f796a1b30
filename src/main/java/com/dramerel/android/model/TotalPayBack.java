/*
 * Model for "trade/expectedReturnAmount": buildInput sends debtIds and couponId, and the reply's
 * "data" object fills Info with interest and couponInterest strings. getErrorCode and
 * getErrorString read code and msg.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

/**
 * 预期总收益
 */
public class TotalPayBack
		implements ErrorInfo
{
	public String code;
	public String msg;

	@Override
	public String getErrorString() {
		return msg;
	}

	@Override
	public int getErrorCode() {
		return !TextUtils.isEmpty(code)?Integer.parseInt(code):0;
	}

	public static class Input extends BaseInput<Object>
	{
		@InputKey(name = "debtIds")
		private String debtIds;

		@InputKey(name = "couponId")
		private String couponId;

		private Input() {
			super("trade/expectedReturnAmount", 1, Object.class, TotalPayBack.class);
		}

		/**
		 * debtIds is one string, so any joining of several ids happens before this call.
		 */
		public static BaseInput<Object> buildInput(String debtIds, String couponId) {
			Input input = new Input();
			input.debtIds = debtIds;
			input.couponId = couponId;
			return input;
		}
	}

	/**
	 * Starts as an empty Info, so info is non-null until replaced.
	 */
	@SerializedName(value = "data")
	public Info info = new Info();

	public static class Info
	{
		public String interest;

		public String couponInterest;
	}
}
