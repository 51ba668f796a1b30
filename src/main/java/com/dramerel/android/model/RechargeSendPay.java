/*
 * Drives the Recharge/sendPay step: Input carries the user id, card number, amount, the two SMS
 * confirmation codes and the request and order ids. The reply gives a status code, a supplementary
 * message and an Info with request id, order id, a query flag and a status code. getErrorString
 * prefers a localized text for known codes and otherwise passes through the server's message.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;
import com.dramerel.android.utils.S;

public class RechargeSendPay implements ErrorInfo {

    @SerializedName("s")
    public int error;
    @SerializedName("m")
    public String supplementaryError; //后台有可能返回错误码也有可能返回错误信息
    @SerializedName("r")
    public Info info = new Info();


    @Override
    public String getErrorString() {
        // Left unassigned here because every branch of the switch, default included, sets it.
        int msg;
        S.i("pay","supplementaryError:"+supplementaryError);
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
            case 2002:
                msg = R.string.toast_user_not_identify;
                break;
            case 2003:
                msg = R.string.llpay_card_empty;
                break;
            case 2004:
                msg = R.string.llpay_money_error;
                break;
            case 1001:
                msg = R.string.llpay_failed;
                break;
            case 2005:
                msg = R.string.toast_bound_card_failure_err2005;
                break;
            case 2006:
                msg = R.string.toast_pay_confirm_failure_err2006;
                break;
            default:
                // -1 acts as the marker for an unknown code in the return below.
                msg = -1;//不存在错误码，则返回错误信息
        }
        // Example: error 2004 returns the llpay_money_error text; error 3000, unlisted, returns
        // supplementaryError as sent, which is null if the reply had no m.
        return msg != -1 ? Init.getApplication().getString(msg) : supplementaryError;
    }

    @Override
    public int getErrorCode() {
        return error;
    }

    public static class Info {
        @SerializedName("n")
        public String requestId;
        @SerializedName("o")
        public String orderId;
        @SerializedName("q")
        public String needPayResultQuery;
        @SerializedName("s")
        public String statusCode;
    }



    public static class Input extends BaseInput<Object> {
        @InputKey(name = "i")
        private int uid;
        @InputKey(name = "m")
        private String rechargeAmount;
        @InputKey(name = "c")
        private String rechargeCardNumber;
        @InputKey(name = "b")
        private String boundcardConfirmSMS;
        @InputKey(name = "p")
        private String payConfirmSMS;
        @InputKey(name = "n")
        private String requestId;
        @InputKey(name = "o")
        private String orderId;

        private Input() {
            super("Recharge/sendPay", 1, Object.class, RechargeSendPay.class);
        }

        /**
         * The card number comes before the amount here, unlike the field declarations; each
         * argument is stored as given.
         */
        public static BaseInput<Object> buildInput(int uid, String rechargeCardNumber, String rechargeAmount,
                                                   String boundcardConfirmSMS, String payConfirmSMS, String requestId, String orderId) {
            Input input = new Input();
            input.uid = uid;
            input.rechargeAmount = rechargeAmount;
            input.rechargeCardNumber = rechargeCardNumber;
            input.boundcardConfirmSMS = boundcardConfirmSMS;
            input.payConfirmSMS = payConfirmSMS;
            input.requestId = requestId;
            input.orderId = orderId;
            return input;
        }

    }
}
