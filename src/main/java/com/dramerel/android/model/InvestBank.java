/*
 * Builds the trade/investBank request from four strings (labels, amounts, couponId and type), each
 * sent under its InputKey name, and reads back a reply that carries only code and msg.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;

/**
 * 获取银行存管投资结果
 */
public class InvestBank implements ErrorInfo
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
		// Yields 0 for null or empty code, else the parsed integer; non-numeric text makes
		// parseInt throw.
		return !TextUtils.isEmpty(code) ? Integer.parseInt(code) : 0;
	}

	public static class Input extends BaseInput<Object>
	{
		@InputKey(name = "labels")
		private String labels;

		@InputKey(name = "amounts")
		private String amounts;

		@InputKey(name = "couponId")
		private String couponId;

		@InputKey(name = "type")
		private String type;


		private Input()
		{
			super("trade/investBank", 1, Object.class, InvestBank.class);
		}

		/**
		 * 获取银行存管投资结果
		 * /trade/investBank
		 *
		 * @param labels   标签ID组：多个标签用“,”分隔
		 * @param amounts  投出金额组：多个金额用“,”分隔，数量与标签ID组的数据对应
		 * @param couponId 优惠券ID
		 * @param type     0为新投资，1为限时新手专享
		 * @return 返回BaseInput对象
		 */
		public static BaseInput<Object> buildInput(String labels, String amounts, String couponId,
		                                           String type)
		{
			Input input = new Input();
			// labels and amounts are stored as given. Nothing here checks that both lists hold the
			// same count, so callers must keep them aligned.
			input.labels = labels;
			input.amounts = amounts;
			input.couponId = couponId;
			input.type = type;

			return input;
		}
	}
}
