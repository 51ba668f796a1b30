/*
 * Builds the trade/investBankProject request from amounts, couponId and type, and reads back code,
 * msg and an Info holding a dealId string.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;

/**
 * 充值投资（银行存管）
 * { "code": "1", "data": { "dealId": "41" }, "msg": "成功" }
 */
public class InvestBankProject implements ErrorInfo
{
	public String code;
	public String msg;
	/**
	 * Left null until a reply sets it, so callers must check data before reading dealId.
	 */
	public Info data;

	/**
	 * A non-static inner class, so each Info is tied to an enclosing InvestBankProject instance.
	 */
	public class Info
	{
		public String dealId;
	}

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
		// 0 for null or empty code; any other text goes through parseInt and must be an integer.
		return !TextUtils.isEmpty(code) ? Integer.parseInt(code) : 0;
	}

	public static class Input extends BaseInput<Object>
	{
		@InputKey(name = "amounts")
		private String amounts;
		@InputKey(name = "couponId")
		private String couponId;
		@InputKey(name = "type")
		private String type;

		private Input()
		{
			super("trade/investBankProject", 1, Object.class, InvestBankProject.class);
		}

		/**
		 * 获取银行存管投资结果
		 * /trade/investBankProject
		 *
		 * @param amounts  投出金额组：多个金额用“,”分隔，数量与标签ID组的数据对应
		 * @param couponId 优惠券ID
		 * @param type     1
		 * @return 返回BaseInput对象
		 */
		public static BaseInput<Object> buildInput(String amounts, String couponId,
		                                           String type)
		{
			Input input = new Input();
			input.amounts = amounts;
			input.couponId = couponId;
			input.type = type;
			return input;
		}
	}
}
