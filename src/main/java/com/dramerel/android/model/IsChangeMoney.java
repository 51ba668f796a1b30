/*
 * Sends debtIds and amount to trade/getTransferDebtSumAmount and reads back an Info. The Info
 * holds an amount string, a list of DebtLockRealData and a list of ChooseCouponList.Data coupons.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 是否可以兑现
 */
public class IsChangeMoney implements ErrorInfo
{
	public String code;
	public String msg;

	/**
	 * The JSON key data lands in the field info. Both lists start empty so they are non-null
	 * before parsing.
	 */
	@SerializedName("data")
	public Info info = new Info();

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
		return !TextUtils.isEmpty(code) ? Integer.parseInt(code) : 0;
	}

	public static class Input extends BaseInput<Object>
	{
		@InputKey(name = "debtIds")
		private String debtIds;
		@InputKey(name = "amount")
		private String amount;

		private Input()
		{
			super("trade/getTransferDebtSumAmount", 1, Object.class, IsChangeMoney.class);
		}
		/**
		 * /trade/getTransferDebtSumAmount
		 * 是否可以兑现
		 * @return 返回BaseInput对象
		 */
		public static BaseInput<Object> buildInput(String debtIds, String amount)
		{
			Input input = new Input();
			// Both values are stored as given, with no check on format or emptiness.
			input.debtIds = debtIds;
			input.amount = amount;
			return input;
		}
	}

	public static class Info
	{
		public String amount;
		public ArrayList<DebtLockRealData> list = new ArrayList<>();
		public ArrayList<ChooseCouponList.Data> coupon = new ArrayList<>();
	}
}
