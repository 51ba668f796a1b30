/*
 * Loads the withdrawal screen for one user: Input sends the uid to Withdraw/onLoading. The "r"
 * object yields the withdrawable and locked amounts as strings, plus a list of bound-card entries,
 * each with a fee, an arrival time, a speed type and a paid flag. getErrorString maps the status
 * to a message. WithdrawLoading calls the same path but reads a different reply shape.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

import java.util.ArrayList;
import java.util.List;

public class WithDrawOnLoading implements ErrorInfo{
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
		case 2001:
			resId = R.string.toast_user_not_exist;
			break;
		// Falls through, so both 2002 and 2003 return toast_user_money_empty.
		case 2002:
		case 2003:
			resId = R.string.toast_user_money_empty;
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
	
	@SerializedName("r")
	public Info info =new Info();
	
	public static class Info{
		
		@SerializedName("m")
		public String  couldWithdrawAmount;
		
		@SerializedName("l")
		public String  lockAmount;
		
		/**
		 * Starts as an empty list, so a reply without "c" gives zero cards to iterate instead of a
		 * null.
		 */
		@SerializedName("c")
		public List<BoundCardInfo> items =new ArrayList<WithDrawOnLoading.BoundCardInfo>();

		
	}
	public static class BoundCardInfo{
		
		/**
		 * 银行ID
		 **/
		@SerializedName("i")
		public String  title;
		
		/**
		 * 提现到账 时间·
		 **/
		@SerializedName("c")
		public int  repayTime=0;
		
		/**
		 * 1标准 2快速
		 **/
		@SerializedName("n")
		public int  type;
		
		/**
		 * 手续费
		 **/
		@SerializedName("b")
		public String  interest;
		
		/**
		 * Defaults to false when "a" is absent; repayTime likewise defaults to 0.
		 */
		@SerializedName("a")
		public boolean  payed =false;
		
	}
	public static class Input extends BaseInput<Object> {
		@InputKey(name = "i")
		private int uid;

		private Input() {
			super("Withdraw/onLoading", 1, Object.class, WithDrawOnLoading.class);
		}

		public static BaseInput<Object> buildInput(int uid) {
			Input input = new Input();
			input.uid = uid;
			return input;
		}
	}
}
