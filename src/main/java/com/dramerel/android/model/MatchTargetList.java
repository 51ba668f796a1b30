/*
 * Sends rateItemId and loanMoney to smartInvest/matchTarget and reads back an Info with a loan
 * amount, a deadline, a rate and a list of tatgetList targets. Each target also carries an
 * isSelect flag that the client can toggle through setIsSelect.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 第二步.匹配标的（智选投资）
 */
public class MatchTargetList implements ErrorInfo
{
	public String code;
	public String msg;

	/**
	 * Maps the JSON key data onto info. It starts empty so info.list is non-null before parsing.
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

	public static class Info implements Serializable
	{
		public String loanMoney;//存钱
		public String deadline;
		public String rate;
		public List<tatgetList> list = new ArrayList<>();
	}

	public static class tatgetList implements Serializable
	{
		public String targetName;
		public String targetId;
		public String rate;
		public String loanMoney;
		/**
		 * Defaults to false. It is public, so it can be set directly as well as through
		 * setIsSelect.
		 */
		public boolean isSelect;

		public boolean isSelect()
		{
			return isSelect;
		}

		public void setIsSelect(boolean isSelect)
		{
			this.isSelect = isSelect;
		}
	}

	public static class Input extends BaseInput<Object>
	{
		@InputKey(name = "rateItemId")
		private String rateItemId;
		@InputKey(name = "loanMoney")
		private String loanMoney;

		private Input()
		{
			super("smartInvest/matchTarget", 1, Object.class, MatchTargetList.class);
		}

		/**
		 * 第二步.匹配标的（智选投资）
		 * 接口 : smartInvest/matchTarget
		 *
		 *
		 * @return 返回BaseInput对象
		 */
		public static BaseInput<Object> buildInput(String rateItemId, String loanMoney)
		{
			Input input = new Input();
			// Both strings are stored as given, with no check on format or emptiness.
			input.rateItemId = rateItemId;
			input.loanMoney = loanMoney;
			return input;
		}
	}
}
