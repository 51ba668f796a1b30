/*
 * Model for "register/checkSms": buildInput packs phone, the entered code, sms_ticket and
 * markType, and the reply has only code and msg, exposed through ErrorInfo.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;

public class RegisterCheckSms
		implements ErrorInfo
{
	public String code;
	public String msg;

	@Override
	public int getErrorCode() {
		return !TextUtils.isEmpty(code) ? Integer.parseInt(code) : 0;
	}

	@Override
	public String getErrorString() {
		return msg;
	}
	public static class Input extends BaseInput<Object>
	{
		@InputKey(name = "phone")
		private String phone;

		/**
		 * Sent under the key "code"; this field belongs to the static nested Input and is separate
		 * from the outer class's response code.
		 */
		@InputKey(name = "code")
		private String code;

		@InputKey(name = "sms_ticket")
		private String sms_ticket;

		@InputKey(name = "markType")
		private String markType;

		private Input() {
			super("register/checkSms", 1, Object.class, RegisterCheckSms.class);
		}

		public static BaseInput<Object> buildInput(String phone, String code, String sms_ticket, String markType) {
			Input input = new Input();
			input.phone = phone;
			input.code = code;
			input.sms_ticket = sms_ticket;
			input.markType = markType;
			return input;
		}
	}
}
