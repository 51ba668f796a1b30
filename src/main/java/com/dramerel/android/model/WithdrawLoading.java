/*
 * Reads the withdrawal page for a user from Withdraw/onLoading. The data holds locked,
 * withdrawable, invested and trial amounts, a fee, one bound bank card and a list of tip strings.
 * Amounts arrive as strings, so any arithmetic on them needs parsing first. getErrorString maps
 * codes to texts: 2002 means no bound card and 2003 an empty balance. WithDrawOnLoading maps 2002
 * to the empty-balance text instead.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

import java.util.ArrayList;

public class WithdrawLoading implements ErrorInfo{
	@Override
	public String getErrorString() {
		int resId;
		switch (error) {
		case 4000:
			resId = R.string.toast_argments_error;
			break;
		case 2000:
			resId = R.string.other_device_loaded_error;
			break;
		case 2003:
			resId = R.string.toast_user_money_empty;
			break;
		case 2002:
			resId = R.string.toast_user_not_bank;
			break;
		case 2001:
			resId =R.string.toast_user_not_exist;
			break;
		// Here 1001 means the load failed; the other beans map 1001 to their own failure texts.
		case 1001:
			resId =R.string.toast_load_failed;
			break;
		default:
			resId = R.string.toast_empty;
			break;
		}
		return Init.getApplication().getString(resId);
	}

	@Override
	public int getErrorCode() {
		return error;
	}


	@SerializedName("s")
	public int error;
	
	/**
	 * Pre-built, like the nested defaults below, so a reply missing "r" still yields an empty
	 * Info.
	 */
	@SerializedName("r")
	public Info info =new Info();
	
	public static class Info{
		
		/**锁定金额**/
		@SerializedName("l")
		public String  lockAmount;
		/**可提现金额**/
		@SerializedName("m")
		public String  money;
		/**
		 * 正在投资的金额
		 */
        @SerializedName("z")
		public String money_currenting;
		/**账户体验金**/
		@SerializedName("e")
		public String  experienceMoney;
		/**提现手续费**/
		@SerializedName("p")
		public String  counterFee;
		/**
		 * Holds one BankInfo, not a list; it is pre-built, so a missing "c" gives empty card
		 * fields.
		 */
		@SerializedName("c")
		public BankInfo bankList=new BankInfo();
		/**
		 * Empty by default, so a reply without "tips" yields no tips instead of a null list.
		 */
		@SerializedName("tips")
		public ArrayList<String> tipsList=new ArrayList<String>();
		
	}
	
	public static class BankInfo{
		
		/**
		 * 银行ID
		 **/
		@SerializedName("i")
		public String  bankId;
		/**
		 * 银行名 
		 **/
		@SerializedName("b")
		public String  bank;
		
		/**
		 * 银行卡号
		 **/
		@SerializedName("n")
		public String  bankNumber;
		
		/**
		 * 开户行
		 **/
		@SerializedName("c")
		public String  bankCity;
		/**
		 * 持卡人姓名
		 **/
		@SerializedName("a")
		public String  bankName;
		
	}

	public static class Input extends BaseInput<Object> {
		@InputKey(name = "i")
		private int uid;

		private Input() {
			super("Withdraw/onLoading", 1, Object.class, WithdrawLoading.class);
		}

		public static BaseInput<Object> buildInput(int uid) {
			Input input = new Input();
			input.uid = uid;
			return input;
		}
	}
}
