/*
 * Carries the Recharge/loading reply for one user: status code s, a server message m and an Info
 * with a card number, two encrypted strings and the account balance, all kept as strings. Input
 * builds the request with just the user id under key i. getErrorString ignores errorMsg and maps
 * only the status code to a string resource.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

/**
 * 充值首页数据
 */
public class RechargeLoading implements ErrorInfo{

    @SerializedName("s")
    public int error;
    @SerializedName("r")
    public Info info = new Info();
    @SerializedName("m")
    public String errorMsg;

    @Override
    public String getErrorString() {
        // Only 2000, 2001 and 4000 get specific text; every other code, 0 included, falls back to
        // toast_empty.
        int msg = R.string.toast_empty;
        switch (error) {
            case 2000:
                msg = R.string.other_device_loaded_error;
                break;
            case 2001:
                msg = R.string.toast_user_not_exist;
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

    public static class Info {
        @SerializedName("c")
        public String cardNumber;
        @SerializedName("e")
        public String CardEncryptionString;
        @SerializedName("m")
        public String mobileNumberEncryptionString;
        @SerializedName("a")
        public String accountBalance;
    }

    public static class Input extends BaseInput<Object> {
        @InputKey(name = "i")
        private int uid;

        private Input() {
            super("Recharge/loading", 1, Object.class, RechargeLoading.class);
        }

        public static BaseInput<Object> buildInput(int uid) {
            Input input = new Input();
            input.uid = uid;
            return input;
        }

    }

}
