/*
 * Model for "user/preBindCard": buildInput takes card number, phone, name and ID number, and the
 * reply's data carries a transId. The reply's code and msg are exposed through ErrorInfo.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;

/**
 * 绑卡前校验
 */
public class PreBindCardInfo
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

	public Info data = new Info();

	public static class Input extends BaseInput<Object>
	{
		@InputKey(name = "bindCardNo")
		private String bindCardNo;

		@InputKey(name = "phone")
		private String phone;

		@InputKey(name = "idCard")
		private String idCard;

		@InputKey(name = "userName")
		private String userName;

		private Input() {
			super("user/preBindCard", 1, Object.class, PreBindCardInfo.class);
		}

		/**
		 * Parameters come in the order bindCardNo, phone, userName, idCard; callers must follow
		 * that order, since swapping two of these strings still compiles.
		 */
		public static BaseInput<Object> buildInput(String bindCardNo, String phone, String userName, String idCard) {
			Input input = new Input();
			input.bindCardNo = bindCardNo;
			input.phone = phone;
			input.idCard = idCard;
			input.userName = userName;
			return input;
		}
	}

	public static class Info {
       public String transId;
	}
}
