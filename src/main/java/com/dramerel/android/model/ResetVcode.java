/*
 * Reply and request for User/rcode: Input sends a phone number under t and a type under p. The
 * reply holds the status under s and a string result under r, stored in code. getErrorString turns
 * the status into a localized message through the Application from Init.
 */
package com.dramerel.android.model;

import android.app.Application;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

/**
 * <p></p>重置验证码
 *
 * @see BaseInput
 */
public class ResetVcode implements ErrorInfo {

    @SerializedName("s") public int error;
    /**
     * No constructor gives code a default, so it stays null unless the reply carries an r key.
     */
    @SerializedName("r") public String code;

    /**
     * Six codes have their own message; for instance, 1001 gives toast_vcode_send_failed. Unlisted
     * codes, including 0 when s is absent, use toast_empty.
     */
    @Override public String getErrorString() {
        int result;
        Application app = Init.getApplication();
        switch (error) {
            case 4000:
                result = R.string.toast_argments_error;
                break;
            case 4001:
                result = R.string.toast_phone_error;
                break;
            case 2001:
                result = R.string.toast_user_not_exist;
                break;
            case 2000:
                result = R.string.other_device_loaded_error;
                break;
            case 2008:
                result = R.string.toast_password_type_error;
                break;
            case 1001:
                result = R.string.toast_vcode_send_failed;
                break;
            default:
                result = R.string.toast_empty;
                break;
        }
        return app.getString(result);
    }

    @Override public int getErrorCode() {
        return error;
    }

    public static class Input extends BaseInput<Object> {

        @InputKey(name = "t") private String phone;
        @InputKey(name = "p") private int type;

        private Input() {
            super("User/rcode", 1, Object.class, ResetVcode.class);
        }

        public static BaseInput<Object> buildInput(String phone, int type) {
            Input input = new Input();
            input.phone = phone;
            input.type = type;
            return input;
        }

    }

}
