/*
 * Reply and request for the User/resetPwd call: the reply carries only a status code under s.
 * Input sends uid, phone, type, new password and vcode under the single-letter keys i, t, p, n and
 * c. The caller builds the request with buildInput; when the reply arrives it reads getErrorCode
 * and shows getErrorString, which turns the status into a localized message.
 */
package com.dramerel.android.model;

import android.app.Application;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

/**
 *
 * 重置密码
 *
 * @see BaseInput
 */
public class ResetPassword implements ErrorInfo {

    @SerializedName("s") public int error;

    /**
     * Eight codes have their own message. For example, 2301 gives toast_phone_not_register and
     * 2401 gives toast_vcode_error, while any other code, including 0 when s is missing, falls
     * back to toast_empty.
     */
    @Override public String getErrorString() {
        int result;
        Application app = Init.getApplication();
        switch (error) {
            case 4000:
                result = R.string.toast_argments_error;
                break;
            case 2001:
                result = R.string.toast_user_not_exist;
                break;
            case 2000:
                result = R.string.other_device_loaded_error;
                break;
            case 2301:
                result = R.string.toast_phone_not_register;
                break;
            case 2008:
                result = R.string.toast_password_type_error;
                break;
            case 4001:
                result = R.string.toast_phone_error;
                break;
            case 2401:
                result = R.string.toast_vcode_error;
                break;
            case 1001:
                result = R.string.toast_reset_failed;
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

        @InputKey(name = "i") private int uid;
        @InputKey(name = "t") private String phone;
        @InputKey(name = "p") private int type;
        @InputKey(name = "n") private String password;
        @InputKey(name = "c") private String vcode;

        private Input() {
            super("User/resetPwd", 1, Object.class, ResetPassword.class);
        }

        /**
         * The argument order differs from the field order: type is the last parameter but is
         * stored right after phone. Positional callers must therefore pass (uid, phone, password,
         * vcode, type).
         */
        public static BaseInput<Object> buildInput(int uid, String phone, String password,
                                                   String vcode, int type) {
            Input input = new Input();
            input.uid = uid;
            input.phone = phone;
            input.type = type;
            input.password = password;
            input.vcode = vcode;
            return input;
        }

    }
}
