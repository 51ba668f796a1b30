/*
 * Requests one page of purchase records for a product from project/loanlist, sending pId and
 * lastId. It reads back code, msg and a list of InvestScatteredDetailLoanData rows. Here the
 * reply's data is itself the JSON array rather than an object that wraps a list.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 返回债权标购买列表:{
 * "code": "1",
 * "data": [
 * {
 * "totleNum": "33",
 * "loanTime": "2015/7/30 20:26:09",
 * "loanAmount": "100.00",
 * "loanId": "27"
 * },
 * {
 * "totleNum": "31",
 * "loanTime": "2015/7/30 17:40:31",
 * "loanAmount": "700.00",
 * "loanId": "27"
 * }
 * <p/>
 * ],
 * "msg": "成功"
 * }
 */
public class InvestScatteredDetailLoanList implements ErrorInfo
{
	public String                                  code;
	public String                                  msg;
	/**
	 * Starts as an empty list so it is non-null before a reply sets it.
	 */
	public List<InvestScatteredDetailLoanData> data = new ArrayList<>();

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
		// 0 for null or empty code; otherwise parseInt of code, which throws on non-numeric text.
		return !TextUtils.isEmpty(code) ? Integer.parseInt(code) : 0;
	}

	public static class Input extends BaseInput<Object>
	{
		/**
		 * The key is pId with a capital I, unlike the pid key used by the other requests in this
		 * package.
		 */
		@InputKey(name = "pId")
		private String pId;
		@InputKey(name = "lastId")
		private String lastId;

		private Input()
		{
			super("project/loanlist", 1, Object.class, InvestScatteredDetailLoanList.class);
		}

		/**
		 * 债权标购买列表
		 * /project/loanlist
		 *
		 * @param pId    债权ID：表sj_product_invest的"p_id"
		 * @param lastId 上一页最后一条记录id
		 * @return 返回BaseInput对象
		 */
		public static BaseInput<Object> buildInput(String pId, String lastId)
		{
			Input input = new Input();
			input.pId = pId;
			// Stored as given; the lastId value picks which page the server returns.
			input.lastId = lastId;
			return input;
		}
	}

	public static class InvestScatteredDetailLoanData implements Serializable
	{
		private static final long serialVersionUID = 8143101528021742482L;
		public String totleNum;  //用户已经投的总次数，整数型，string类型
		public String phoneNum;  //投资人手机号，String类型
		public String loanTime;  //投资时间 string类型，yyyy-MM-dd HH:MM:ss
		public String loanAmount;    //投资金额，string类型
		public String loanId;    //借款人ID，Int类型
	}
}
