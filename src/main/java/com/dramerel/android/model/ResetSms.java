/*
 * Model for "findPassword/sms": buildInput sets phone, and the reply's "data" object yields a
 * sms_ticket in SmsCodeInfo.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

/**
 * 短信验证码
 */
public class ResetSms
		implements ErrorInfo
{
	public String msg;

	public String code;

	@Override
	public String getErrorString() {
		return msg;
	}

	@Override
	public int getErrorCode() {
		// 0 for null or empty code, otherwise the parsed integer.
		return !TextUtils.isEmpty(code)?Integer.parseInt(code):0;
	}

	/**
	 * Starts empty, so smscodeInfo is non-null until replaced; sms_ticket keeps the JSON key as
	 * its field name.
	 */
	@SerializedName( value = "data")
	public SmsCodeInfo smscodeInfo = new SmsCodeInfo();

	public static class SmsCodeInfo
	{
		public String sms_ticket;
	}

	public static class Input extends BaseInput<Object>
	{
		@InputKey(name = "phone")
		private String phone;

		private Input() {
			super("findPassword/sms", 1, Object.class, ResetSms.class);
		}

		public static BaseInput<Object> buildInput(String phone) {
			Input input = new Input();
			input.phone = phone;
			return input;
		}
	}

}
