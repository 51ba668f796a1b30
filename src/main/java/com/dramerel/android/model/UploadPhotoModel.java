/*
 * Sends a user's avatar upload request to User/uploadIcon, with the user id under key "i", and
 * reads back only a status code. getErrorString maps that code to a message for success or for
 * each kind of failure.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

public class UploadPhotoModel implements ErrorInfo{


	@Override
	public String getErrorString() {
		int resId;
		switch (error) {
		case 4000:
			resId = R.string.toast_argments_error;
			break;
		// A success code is mapped too, so this method is not only for failures: 1000 returns
		// tos_upload_success, while 4002 returns tos_error_too_large.
		case 1000:
			resId = R.string.tos_upload_success;
			break;
		case 4001:
			resId = R.string.tos_error_format;
			break;
		case 4002:
			resId = R.string.tos_error_too_large;
			break;
		case 4003:
			resId = R.string.tos_upload_fail;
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



	public static class Input extends BaseInput<Object> {
		@InputKey(name = "i")
		private int userid;

		private Input() {
			super("User/uploadIcon", 1, Object.class, UploadPhotoModel.class);
		}

		public static BaseInput<Object> buildInput(int userid) {
			Input input = new Input();
			input.userid = userid;
			return input;
		}
	}
}
