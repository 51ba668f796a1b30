/*
 * Models phone registration: Input sends phone, verification code, name, password and invite code
 * to User/telAdd, and the reply gives a status code and, under r, a User. getErrorString maps six
 * known codes to localized messages and any other code to toast_empty.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

public class Register implements ErrorInfo {

    @SerializedName("s")
    public int error;
    @SerializedName("r")
    public User user = new User();

    @Override
    public String getErrorString() {
        // Example: 2302 yields toast_phone_used and 2305 toast_username_alread; an unlisted code
        // such as 0 yields toast_empty.
        int msg = R.string.toast_empty;
        switch (error) {
            case 4000:
                msg = R.string.toast_argments_error;
                break;
            case 2302:
                msg = R.string.toast_phone_used;
                break;
            case 4001:
                msg = R.string.toast_phone_error;
                break;
            case 2401:
                msg = R.string.toast_vcode_error;
                break;
            case 1001:
                msg = R.string.toast_register_failed;
                break;
            case 2305:
                msg = R.string.toast_username_alread;
                break;
        }
        return Init.getApplication().getString(msg);
    }

    @Override
    public int getErrorCode() {
        return error;
    }

    public static class Input extends BaseInput<Object> {
        @InputKey(name = "t")
        private String phone;
        @InputKey(name = "v")
        private String vcode;
        @InputKey(name = "n")
        private String name;
        @InputKey(name = "p")
        private String password;
        @InputKey(name = "r")
        private String inviteCode;

        private Input() {
            super("User/telAdd", 1, Object.class, Register.class);
        }

        /**
         * Takes password first and phone last, the reverse of the field order, so argument order
         * matters at call sites; every value is stored without checks.
         */
        public static BaseInput buildInput(String password, String name, String vcode, String phone, String inviteCode) {
            Input input = new Input();
            input.phone = phone;
            input.vcode = vcode;
            input.name = name;
            input.password = password;
            input.inviteCode = inviteCode;
            return input;
        }

    }
}
