/*
 * Requests smartInvest/rateList with no parameters and reads back code, msg and an Info holding a
 * list of rateList rows plus a tipsContent string.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 第一步.选择区间（智选投资）
 */
public class InvestRateList implements ErrorInfo
{
	public String code;
	public String msg;

	/**
	 * SerializedName maps the JSON key data onto this field named info. It starts empty so info
	 * and info.list are non-null until a reply fills them.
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
		// Null or empty code gives 0; otherwise the integer in code. parseInt throws on other
		// text.
		return !TextUtils.isEmpty(code) ? Integer.parseInt(code) : 0;
	}

	public static class Info implements Serializable
	{
		public List<rateList> list = new ArrayList<>();
		/**
		 * The explanation that the help button and the first load show.
		 */
		public String tipsContent;
	}


	public static class rateList implements Serializable
	{
		//锁定期
		public String deadline;
		public String rate;
		public String itemId;
		//可投数量
		public String productNum;
		//可投金额
		public String canInvestMoney;
	}

	public static class Input extends BaseInput<Object>
	{

		private Input()
		{
			super("smartInvest/rateList", 1, Object.class, InvestRateList.class);
		}
		/**
		 * 第一步.选择区间（智选投资）
		 * smartInvest/rateList
		 *
		 * @return 返回BaseInput对象
		 */
		public static BaseInput<Object> buildInput()
		{
			Input input = new Input();
			return input;
		}
	}

}
