/*
 * Describes the "User/login" exchange: Input sends the username under key "a" and the password
 * under "p". The reply supplies a status code and a User under "r". getErrorString maps codes
 * 4000, 1001 and 2007 to string resources and every other code to toast_empty.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

public class Login implements ErrorInfo {
    @SerializedName("s")
    public int error;
    /**
     * user starts as an empty User, so it is non-null when the reply omits "r".
     */
    @SerializedName("r")
    public User user = new User();

    @Override
    public String getErrorString() {
        int id;
        switch (error) {
            case 4000:
                id = R.string.toast_argments_error;
                break;
            case 1001:
                id = R.string.toast_login_failed;
                break;
            case 2007:
                id = R.string.toast_password_account_error;
                break;
            default:
                id = R.string.toast_empty;
                break;
        }
        return Init.getApplication().getString(id);
    }

    @Override
    public int getErrorCode() {
        return error;
    }

    public static class Input extends BaseInput<Object> {
        @InputKey(name = "a")
        private String username;
        @InputKey(name = "p")
        private String password;

        private Input() {
            super("User/login", 1, Object.class,
                    Login.class);
        }

        /**
         * Arguments come password first, then username; swapping them at a call site would send
         * each value under the other key.
         */
        public static BaseInput<Object> buildInput(String password, String username) {
            Input input = new Input();
            input.username = username;
            input.password = password;
            return input;
        }
    }
}
