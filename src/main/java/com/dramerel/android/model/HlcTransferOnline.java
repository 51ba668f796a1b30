/*
 * Builds the trade/debtProjectTransferOnline request, sending a single dpiId string, and reads
 * back a reply with only code and msg.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;

/**
 * 债权projectID非锁定债权转让
 */

public class HlcTransferOnline implements ErrorInfo
{
	public String code;
	public String msg;

	@Override
	public String getErrorString()
	{
		return msg;
	}

	/**
	 * 返回错误码
	 *
	 * @return int类型
	 */
	@Override
	public int getErrorCode()
	{
		// Gives 0 when code is null or empty; otherwise code is parsed as a decimal int, e.g. "1"
		// becomes 1.
		return !TextUtils.isEmpty(code) ? Integer.parseInt(code) : 0;
	}

	public static class Input extends BaseInput<Object>
	{

		@InputKey(name = "dpiId")
		private String dpiId;

		private Input()
		{
			super("trade/debtProjectTransferOnline", 1, Object.class, HlcTransferOnline.class);
		}

		/**
		 * 债权projectID非锁定债权转让
		 *
		 * @param dpiId 投资债权ID（投资ID字符串,多个ID用“｜”隔开）
		 * @return 返回BaseInput对象
		 */
		public static BaseInput<Object> buildInput(String dpiId)
		{
			Input input = new Input();
			// Stored without checks, so null or empty reaches the request as is.
			input.dpiId = dpiId;

			return input;
		}
	}
}
