/*
 * Describes one request for a paged, sortable list of debt items and the reply it yields. Input
 * carries nine string parameters, each sent under the key named in its InputKey annotation, and
 * hands its base class the path debt/debtBankList together with HlcProductList.class for the
 * reply. The reply exposes code and msg through ErrorInfo and nests an HlcProductData whose list
 * holds HlcProductItem rows. Those rows compare by pid alone.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 债权列表
 */

public class HlcProductList implements ErrorInfo
{
	public String        code;
	public String        msg;
	/**
	 * Starts as an empty HlcProductData so data and data.list are non-null before a reply fills
	 * them.
	 */
	public HlcProductData data = new HlcProductData();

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
		// Null or empty code gives 0. Otherwise code must be decimal integer text, e.g. "1" gives
		// 1, because Integer.parseInt throws NumberFormatException on text such as "ok".
		return !TextUtils.isEmpty(code) ? Integer.parseInt(code) : 0;
	}

	public static class Input extends BaseInput<Object>
	{
		@InputKey(name = "isUidtype")
		private String isUidtype;
		/**
		 * 转让中债权：type＝1，预约中债权，type＝2，完结债权，type＝3，已结束债权，type＝5
		 */
		@InputKey(name = "type")
		private String type;

		@InputKey(name = "rateSort")
		private String rateSort;

		@InputKey(name = "termSort")
		private String termSort;

		@InputKey(name = "progressSort")
		private String progressSort;

		@InputKey(name = "filter")
		private String filter;

		@InputKey(name = "minAmount")
		private String minAmount;

		@InputKey(name = "maxAmount")
		private String maxAmount;

		@InputKey(name = "lastId")
		private String lastId;

		private Input()
		{
			super("debt/debtBankList", 1, Object.class, HlcProductList.class);
		}

		/**
		 * 债权列表,需要登录
		 * /debt/debtBankList
		 *
		 * @param isUidtype    是否投资登录（0：否，1：是）
		 * @param type         转让中债权：type＝1，预约中债权，type＝2，完结债权，type＝3，已结束债权，type＝5
		 * @param rateSort     收益率排序（0不加入排序，1高到低，2低到高）
		 * @param termSort     周期排序（0不加入排序，1高到低，2低到高）
		 * @param progressSort 进度排序（0不加入排序，1高到低，2低到高）
		 * @param filter       筛选：全部（0），经营贷（1），消费贷（2）
		 * @param minAmount    筛选：最小金额
		 * @param maxAmount    筛选：最大金额
		 * @param lastId       分页标识：默认为0；上一页最后一条记录id或者p_id
		 * @return 返回BaseInput对象
		 */
		public static BaseInput<Object> buildInput(String isUidtype, String type, String rateSort,
		                                           String termSort, String progressSort,
		                                           String filter, String minAmount, String maxAmount, String lastId)
		{
			// Each argument is copied into its field as given, with no check, so null or empty
			// values pass straight into the request.
			Input input = new Input();
			input.type = type;
			input.rateSort = rateSort;
			input.isUidtype = isUidtype;
			input.termSort = termSort;
			input.progressSort = progressSort;
			input.filter = filter;
			input.minAmount = minAmount;
			input.maxAmount = maxAmount;
			input.lastId = lastId;

			return input;
		}
	}

	public static class HlcProductData implements Serializable
	{
		/**
		 * Fixed serialization id; changing it makes instances serialized under the old id
		 * unreadable.
		 */
		private static final long serialVersionUID = -8439079378262343302L;

		public ArrayList<HlcProductItem> list            = new ArrayList<>();
		public String                    debtTotalCount;
		public String                    tipsContent;
	}

	public static class HlcProductItem implements Serializable
	{
		private static final long serialVersionUID = 2494649971673631629L;

		// 已赚利息 该字段只会在已完结时使用，prductState==“已完结”
		public String payInterest;
		//是否已经购买过　是：1，否：0
		public String isPort;
		public String surplusAmount;
		// 债权id
		public String pid;
		// 收益率
		public String rate;
		// 收益率描述　收益率+2%
		public String rateName;
		// 产品周期
		public String productTerm;
		// 债券状态 转让中　已完结
		public String productState;
		// 转让债权总额
		public String totalAmount;
		// 产品标题
		public String productTitle;
		public String progress;

		@Override
		public boolean equals(Object o)
		{
			// Two items are equal when both are HlcProductItem with the same pid. TextUtils.equals
			// also treats two null pids as equal, and every other field is ignored.
			boolean isEquals = false;

			if (o instanceof HlcProductItem)
			{
				HlcProductItem temp = (HlcProductItem) o;
				if (TextUtils.equals(pid, temp.pid))
				{
					isEquals = true;
				}
			}
			return isEquals;
		}

		@Override
		public int hashCode()
		{
			// Kept in step with equals: the hash uses pid only, with 0 for a null pid, so equal
			// items always share a hash.
			return pid != null ? pid.hashCode() : 0;
		}
	}
}
