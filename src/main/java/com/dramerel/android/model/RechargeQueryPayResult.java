/*
 * Queries a payment's result: Input sends the user id and an order id to Recharge/queryPayResult,
 * and the reply holds a top-level status code and message plus an Info with the pay status, an
 * error message and an error code. The top-level code drives getErrorString, while the payment's
 * own state sits in Info.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

/**
 * 连连支付->验证
 */
public class RechargeQueryPayResult implements ErrorInfo {

    @SerializedName("s")
    public int error;
    @SerializedName("m")
    public String supplementaryError;
    @SerializedName("r")
    public Info info = new Info();


    @Override
    public String getErrorString() {
        // Example: error 2001 gives the toast_user_not_exist text; unlisted codes give
        // toast_empty, and supplementaryError is not consulted.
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
        @SerializedName("s")
        public String payStatusCode;
        /**
         * Private, yet Gson fills it by reflection from key m, bypassing the setter's fallback.
         */
        @SerializedName("m")
        private String errorMsg;
        @SerializedName("e")
        public int errorCode;

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String msg) {
            // A null or empty message is replaced by the fixed in-progress text; any other value
            // is stored unchanged.
            this.errorMsg = (msg == null || msg.equals("")) ? "支付处理中" : msg;
        }
    }

    public static class Input extends BaseInput<Object> {
        @InputKey(name = "i")
        private int uid;
        @InputKey(name = "o")
        private String orderId;

        private Input() {
            super("Recharge/queryPayResult", 1, Object.class, RechargeQueryPayResult.class);
        }

        public static BaseInput<Object> buildInput(int uid, String orderId) {
            Input input = new Input();
            input.uid = uid;
            input.orderId = orderId;
            return input;
        }

    }
}
