/*
 * Models the identity check: Input builds a User/realName request from a user id, an id number and
 * a real name, and the reply fills error from s and a User from r. getErrorString maps the status
 * code to a localized string through the application returned by Init.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

/**
 * 验证身份证
 * 
 */
public class RealName implements ErrorInfo {

    @SerializedName("s")
    public int error;
    @SerializedName("r")
    public User user = new User();


    @Override
    public String getErrorString() {
        // Seven codes have their own text; any other code, such as 0, returns the toast_empty
        // string. Example: 2009 resolves to toast_count_more.
        int msg = R.string.toast_empty;
        switch (error) {
            case 2000:
                msg = R.string.other_device_loaded_error;
                break;
            case 2001:
                msg = R.string.login_first;
                break;
            case 2005:
                msg = R.string.toast_indetify_already;
                break;
            case 2008:
                msg = R.string.toast_more;
                break;
            case 2009:
                msg = R.string.toast_count_more;
                break;
            case 2010:
                msg = R.string.toast_user_error;
                break;
            case 4000:
                msg = R.string.toast_argments_error;
                break;

        }
        return Init.getApplication().getString(msg);
    }

    @Override
    public int getErrorCode() {
        return error;
    }

    public static class Input extends BaseInput<Object> {
        @InputKey(name = "i")
        private int uid;
        @InputKey(name = "n")
        private String number;
        @InputKey(name = "r")
        private String realname;

        private Input() {
            super("User/realName", 1, Object.class, RealName.class);
        }

        /**
         * uid goes under key i, number under n and realname under r; the values are stored as
         * given, with no checks.
         */
        public static BaseInput<Object> buildInput(int uid, String number, String realname) {
            Input input = new Input();
            input.uid = uid;
            input.number = number;
            input.realname = realname;
            return input;
        }

    }
}
