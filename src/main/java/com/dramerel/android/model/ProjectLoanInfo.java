/*
 * Model for "trade/projectinfo": buildInput sets dpiId, and the reply's "data" object is parsed
 * into InfoList, which nests a planList of PlanList rows and an invests list of InvestsList rows.
 * getErrorCode and getErrorString read code and msg.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 项目债权转让界面
 */
public class ProjectLoanInfo
		implements ErrorInfo
{
    private static final long serialVersionUID = -4447173008791739501L;
    public String code;
    public String msg;

    @Override
    public String getErrorString() {
        return msg;
    }

    @Override
    public int getErrorCode() {
        return !TextUtils.isEmpty(code)?Integer.parseInt(code):0;
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing ProjectLoanInfo.
     */
    public class InvestsList implements Serializable
	{
		private static final long serialVersionUID = -5575698903828498679L;

		public String name;

		public String amount;

		public String interestRate;

		public String nextRepay;

		public String totalIncoming;
	}

    /**
     * Static, unlike InvestsList and InfoList, so it can be built without an enclosing instance.
     */
    public static class PlanList implements Serializable
	{
		private static final long serialVersionUID = -4702032683691071754L;

		public String planDate;

		public String stName;

		public String receivableAmount;
	}

    /**
     * Also a non-static inner class; the initializer on infoList creates its instance tied to this
     * ProjectLoanInfo.
     */
    public class InfoList implements Serializable
	{
		private static final long serialVersionUID = 2930677764614653085L;

		public String lockExpectAmout;
		public String outPrincipalAmout;
		public String outExpectAmout;
		public String leftDay;
		public String extraRate;
		public String status;


		public String dpiId;

		public String transferType;

		public String type;

		public String dName;

		public String collectSatus;

		public String dueDate;

		public String rateForYear;

		public String startDate;

		/**
		 * Gson maps the JSON key "planList" to this field, whose Java name differs only in case;
		 * "invests" likewise fills investsList below.
		 */
		@SerializedName(value = "planList")
		public ArrayList<PlanList> planlist = new ArrayList<>();

		@SerializedName(value = "invests")
		public ArrayList<InvestsList> investsList = new ArrayList<>();

		public String coupon;
		public String lendAmout;
		public String couponDay;
		public String totalIncoming;
		public String yesterIncoming;
		public String couponExpectAmout;
		public String extraExpectAmout;

		public String dppId;

	}

	/**
	 * JSON "data" lands here; it starts as an empty InfoList, so infoList is non-null until
	 * replaced.
	 */
	@SerializedName(value = "data")
	public InfoList infoList = new InfoList();

    public static class  Input extends BaseInput<Object>
	{
		@InputKey(name = "dpiId")
		private String dpiId;

		private Input() {
			super("trade/projectinfo", 1, Object.class, ProjectLoanInfo.class);
		}

		public static BaseInput<Object> buildInput(String dpiId) {
			Input input = new Input();
			input.dpiId = dpiId;
			return input;
		}
	}
}
