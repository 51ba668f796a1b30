/*
 * Polls the outcome of a submitted withdrawal. Input sends the uid and an event id under key "e"
 * to Withdraw/getResponse. WithdrawSend's reply returns its event_id under that same key. The
 * reply's "r" object holds its own status: per the field note, 0 means accepted, 1 processing and
 * 2 failed.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

public class WithdrawResponse implements ErrorInfo {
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
		case 1001:
			resId = R.string.toast_withdraw_failed;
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
		/**_s返回状态，
		 0 申请成功
		 1 申请处理中
		 2 申请失败**/
		@SerializedName("s")
		public int type;
	}

	public static class Input extends BaseInput<Object> {
		@InputKey(name = "i")
		private int uid;
		@InputKey(name = "e")
		private String eid;

		private Input() {
			super("Withdraw/getResponse", 1, Object.class, WithdrawResponse.class);
		}

		/**
		 * Both values are copied as given; eid is not checked for null or blank here.
		 */
		public static BaseInput<Object> buildInput(int uid, String eid) {
			Input input = new Input();
			input.uid = uid;
			input.eid = eid;
			return input;
		}
	}
}
