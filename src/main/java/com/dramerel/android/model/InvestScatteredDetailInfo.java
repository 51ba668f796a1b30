package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;

import java.io.Serializable;

/**
 * 散标
 * <p/>
 * 返回债权标详细信息:{
 * "code": "1",
 * "data": {
 * "loanInfo": {
 * "borrType": "2",
 * "isReport": "1",
 * "productIntro": "7月14日新年伊始。",
 * "isApprove": "1",
 * "borrowInfoUrl": "XXX",
 * "protocolInfoUrl": "XXX"
 * },
 * "termDays": "234",
 * "rate": "6",
 * "borrowAmount": 13000.00,
 * "productStatus": "2",
 * "productTitle": "大力宝",
 * "lockDays": "8",
 * "userAmount": 0.00,
 * "remainAmount": 200000.00,
 * "repaymentWay": 4
 * "interestStartDate": "2015-07-08",
 * "term": "3",
 * "pid": "45",
 * "fullUsedTime": "2015-07-08",
 * "rateTitle": "6 %",
 * "investMin": 1,
 * "termType": "3",
 * },
 * "msg": "成功"
 * }
 */
public class InvestScatteredDetailInfo implements ErrorInfo
{
	public String                   code;
	public String                   msg;
	public InvestScatteredDetailData data = new InvestScatteredDetailData();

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
			super("debt/productDetail", 1, Object.class, InvestScatteredDetailInfo.class);
		}

		/**
		 * 散标的债权标详细信息
		 * /debt/productDetail
		 *
		 * @param pid 债权ID：表sj_product_invest的"p_id";
		 * @return 返回BaseInput对象
		 */
		public static BaseInput<Object> buildInput(String pid)
		{
			Input input = new Input();
			input.pid = pid;
			return input;
		}
	}

	/**
	 * All fields are strings, even where the sample sends numbers such as repaymentWay 4 or
	 * investMin 1. Parse before arithmetic.
	 */
	public static class InvestScatteredDetailData implements Serializable
	{
		private static final long serialVersionUID = 2441626443602217052L;
		public String         productTitle;        // 产品标题
		public String         termType;            // 周期类型
		public String         pid;                 // 产品id
		public String         rate;                // 利率，数字
		/**
		 * Display text such as "6 %"; calculations should use rate, which is "6" in the sample.
		 */
		public String         rateTitle;           // 利率,带%
		public String         productStatus;       // 产品状态
		public String         term;                // 散标周期
		public String         termDays;            // 散标周期天数
		public String         remainAmount;        // 剩余可投金额
		public String         borrowAmount;        // 借款额度
		public String         interestStartDate;   //起息日
		public String         investMin;           // 起投金额
		public String         lockDays;            // 锁定期天数
		public String         userAmount;          // 我投入的金额
		public String         repaymentWay;        // 还款方式
		/**
		 * progress does not appear in the sample response and may stay null.
		 */
		public String         progress;            // 产品进度
		public String         fullUsedTime;        // 债权标满标日期，string类型，yyyy-MM-dd格式
		/**
		 * Starts non-null so loanInfo fields can be read without a null check on the holder.
		 */
		public DetailLoanInfo loanInfo = new DetailLoanInfo();    // 债权标详细信息
	}

	/**
	 * 标的信息
	 */
	public static class DetailLoanInfo implements Serializable
	{
		private static final long serialVersionUID = -5891600246838534220L;
		public String borrType;           // 借款者类型
		/**
		 * Flags arrive as text, for example "1" in the sample, and are compared as strings.
		 */
		public String isReport;           // 是否有益派报告
		public String isApprove;          // 是否有满标审批
		public String borrowInfoUrl;      // 借款人信息资料链接
		public String protocolInfoUrl;    // 电子协议资料链接
		public String productIntro;       // 产品介绍
	}
}
