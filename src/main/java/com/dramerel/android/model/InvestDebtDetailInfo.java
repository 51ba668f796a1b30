package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;

import java.io.Serializable;

/**
 * 通过债权详细信息接口，返回债权标详细信息:{
 * "code": "1",
 * "data": {
 * "userAmount": 6000.00,
 * "remainCanInvest": 0.00,
 * "productTitle": "豆豆宝",
 * "dId": "1",
 * "yearRate": "3",
 * "remainDay": "556",
 * "pid": "2",
 * "remainTerm": "18",
 * "yearRateTitle": "3 %",
 * "isMyDebt": "true",
 * "transferAmount": 1.00,
 * "nextReplyDate": "2016-04-06"
 * },
 * "msg": "成功"
 * }
 */
public class InvestDebtDetailInfo implements ErrorInfo
{
	public String               code;
	public String               msg;
	public InvestDebtDetailData data = new InvestDebtDetailData();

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
		// Null or empty code yields 0; non-numeric text throws NumberFormatException.
		return !TextUtils.isEmpty(code) ? Integer.parseInt(code) : 0;
	}

	public static class Input extends BaseInput<Object>
	{
		@InputKey(name = "pid")
		private String pid;

		private Input()
		{
			super("debt/debtDetail", 1, Object.class, InvestDebtDetailInfo.class);
		}

		/**
		 * 债权标详细信息
		 * /debt/debtDetail
		 *
		 * @param pid 债权ID：表sj_product_invest的"p_id";
		 * @return 返回BaseInput对象
		 */
		public static BaseInput<Object> buildInput(String pid)
		{
			Input input = new Input();
			// The pid is the p_id of the debt, as documented above.
			input.pid = pid;
			return input;
		}
	}

	/**
	 * Every field is a String, including those documented as integer or float, so parse them
	 * before arithmetic or comparison.
	 */
	public static class InvestDebtDetailData implements Serializable
	{
		private static final long serialVersionUID = -2183650576632707664L;
		//债权（产品）标题	字符串	是
		public String productTitle;
		//债权（产品）ID	整型	否
		public String pid;
		//该债权的转让标ID	整型	否
		public String dId;
		//年Rate	浮点型	否
		public String yearRate;
		//年Rate	字符串	否
		public String yearRateTitle;
		//剩余天数	整型	否
		public String remainDay;
		//剩余期限	整型	否
		public String remainTerm;
		//我的金额	浮点型	否
		public String userAmount;
		//我可转让金额	浮点型	否
		public String transferAmount;
		//剩余可投金额	浮点型	否
		public String remainCanInvest;
		//下一次还款日
		public String nextReplyDate;
		//我的融资是否为本债权
		public String isMyDebt;
	}
}
