/*
 * Represents the "Regular/myFinance" reply for one user: a status code, a server message under "m"
 * and a resultInfo. The resultInfo holds expected earnings, invested amount, received earnings and
 * tips, all as strings. Input sends only the user id. getErrorString ignores errmsg and picks a
 * string resource by code, so the server's own text is available only through errmsg.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

public class MyFinance implements ErrorInfo {
    @SerializedName("s")
    public int error;
    @SerializedName("m")
    public String errmsg;
    /**
     * result starts as an empty resultInfo, so when "r" is absent its fields are null but the
     * object itself is not.
     */
    @SerializedName("r")
    public resultInfo result = new resultInfo();

    @Override
    public String getErrorString() {
        int id;
        // Seven codes have their own resource: 4000, 2000, 2001, 2005, 2008, 2009 and 2010. Here
        // 2001 maps to login_first, whereas IsLian and MoneyRecord map it to toast_user_not_exist.
        // Any other code, say 2003, yields toast_empty.
        switch (error) {

            case 4000:
                id = R.string.toast_argments_error;
                break;

            case 2000:
                id = R.string.other_device_loaded_error;
                break;
            case 2001:
                id = R.string.login_first;
                break;
            case 2005:
                id = R.string.toast_indetify_already;
                break;
            case 2008:
                id = R.string.toast_more;
                break;
            case 2009:
                id = R.string.toast_count_more;
                break;
            case 2010:
                id = R.string.toast_user_error;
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
        @InputKey(name = "i")
        private int uid;

        /**
         * The constructor is protected, unlike the private ones in several other requests here, so
         * subclasses may call it; buildInput is the path that sets uid.
         */
        protected Input() {
            super("Regular/myFinance", 1, Object.class,
                    MyFinance.class);
        }

        public static BaseInput<Object> buildInput(int uid) {
            Input input = new Input();
            input.uid = uid;
            return input;
        }
    }

    public static class resultInfo {
        @SerializedName("expect_earnings")
        public String expect_earnings;
        @SerializedName("invest_amount")
        public String invest_amount;
        @SerializedName("received_earnings")
        public String received_earnings;
        @SerializedName("tips")
        public String tips;
    }
}
