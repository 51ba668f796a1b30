/*
 * Builds the trade/investBankBatch request from labels, amounts, couponId and type, and holds its
 * reply. The reply's Info records success and failure amounts, a message, a total and a list of
 * FailArr entries, each pairing a did with an error message. Info and FailArr are Parcelable, so
 * they can be passed between Android components. Each writes its fields in one fixed order, and
 * its Parcel constructor reads them back in that same order.
 */
package com.dramerel.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值投资（银行存管）
 */
public class InvestBankBatch implements ErrorInfo
{
	public String code;
	public String msg;

	/**
	 * Starts as an empty Info so data is non-null before the reply fills it.
	 */
	public Info data = new Info();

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
		// 0 for null or empty code; otherwise parseInt, which throws on non-numeric text.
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
			super("trade/investBankBatch", 1, Object.class, InvestBankBatch.class);
		}

		/**
		 * 批量投资
		 * /trade/investBankBatch
		 *
		 * @param labels   投资项目
		 * @param amounts  投资金额
		 * @param couponId 优惠券id
		 * @param type     新手专享还是普通投资
		 * @return 返回BaseInput<Object>对象
		 */
		public static BaseInput<Object> buildInput(String labels, String amounts, String couponId, String type)
		{
			Input input = new Input();
			input.labels = labels;
			input.amounts = amounts;
			input.couponId = couponId;
			input.type = type;

			return input;
		}
	}

	public static class Info implements Parcelable
	{

		public String successAmout;
		/**
		 * 失败的投标金额
		 */
		public String failedAmount;
		public List<FailArr> failedArr = new ArrayList<>();
		public String failedMessage;

		public Info()
		{
		}

		protected Info(Parcel in)
		{
			successAmout = in.readString();
			failedAmount = in.readString();
			// Reads failedArr third, matching writeToParcel. Reordering either side would shift
			// every later string.
			failedArr = in.createTypedArrayList(FailArr.CREATOR);
			failedMessage = in.readString();
			// totalInterest is read last because writeToParcel writes it last, even though the
			// field is declared further down.
			totalInterest = in.readString();
		}

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			dest.writeString(successAmout);
			dest.writeString(failedAmount);
			// writeTypedList pairs with createTypedArrayList(FailArr.CREATOR) in the Parcel
			// constructor.
			dest.writeTypedList(failedArr);
			dest.writeString(failedMessage);
			dest.writeString(totalInterest);
		}

		// 总的收益，累加获得
		public String totalInterest;

		public static final Creator<Info> CREATOR = new Creator<Info>()
		{
			@Override
			public Info createFromParcel(Parcel in)
			{
				return new Info(in);
			}

			@Override
			public Info[] newArray(int size)
			{
				return new Info[size];
			}
		};
	}

	public static class FailArr implements Parcelable
	{
		public String did;
		public String errorMessage;

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			dest.writeString(this.did);
			dest.writeString(this.errorMessage);
		}

		public FailArr()
		{
		}

		/**
		 * Reads did and then errorMessage, the order in which writeToParcel writes them.
		 */
		protected FailArr(Parcel in)
		{
			this.did = in.readString();
			this.errorMessage = in.readString();
		}

		public static final Creator<FailArr> CREATOR = new Creator<FailArr>()
		{
			@Override
			public FailArr createFromParcel(Parcel source)
			{
				return new FailArr(source);
			}

			@Override
			public FailArr[] newArray(int size)
			{
				return new FailArr[size];
			}
		};
	}
}
