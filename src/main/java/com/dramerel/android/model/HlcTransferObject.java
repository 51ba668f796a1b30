/*
 * Builds the trade/debtTransferOnline request, which sends one investIds string, and reads back a
 * reply that carries only code and msg.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;

/**
 * 债权转让提交
 */

public class HlcTransferObject implements ErrorInfo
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
		// Null or empty code gives 0. Any other text must parse as an integer, or parseInt throws.
		return !TextUtils.isEmpty(code) ? Integer.parseInt(code) : 0;
	}

	public static class Input extends BaseInput<Object>
	{
		@InputKey(name = "investIds")
		private String investIds;

		private Input()
		{
			super("trade/debtTransferOnline", 1, Object.class, HlcTransferObject.class);
		}

		/**
		 * 非锁定债权转让
		 * /trade/debtTransferOnline
		 *
		 * @param investIds 投资债权ID（投资ID字符串，多个ID用“｜”隔开）
		 * @return 返回BaseInput对象
		 */
		public static BaseInput<Object> buildInput(String investIds)
		{
			Input input = new Input();
			input.investIds = investIds;
			return input;
		}
	}
}
