/*
 * Models an earnings query whose endpoint path the caller supplies as urlEarring, sent with a user
 * id and a date. The reply fills info with a list of money and date pairs plus a profit total
 * string. getErrorString turns the status into a localized message.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

import java.util.ArrayList;
import java.util.List;

public class EarnMoneyList implements ErrorInfo {

    @SerializedName("s")
    private int error;
    @SerializedName("r")
    public Info info = new Info();

    public static class Info {
        @SerializedName("l")
        public List<ProfitMoneyList> profitList = new ArrayList<>();
        @SerializedName("t")
        public String profit;
    }

    public static class ProfitMoneyList {
        @SerializedName("m")
        public String money;
        @SerializedName("d")
        public String time;
    }

    @Override
    public String getErrorString() {
        int errorCode;
        // Here 1001 maps to toast_load_failed, where CouponsConsume and FireCoupons map it to
        // llpay_failed. Unlisted codes, 0 included, give toast_empty.
        switch (error) {
            case 2001:
                errorCode = R.string.toast_user_not_exist;
                break;
            case 4000:
                errorCode = R.string.toast_argments_error;
                break;
            case 2000:
                errorCode = R.string.other_device_loaded_error;
                break;
            case 1001:
                errorCode = R.string.toast_load_failed;
                break;
            default:
                errorCode = R.string.toast_empty;
                break;
        }
        return Init.getApplication().getString(errorCode);
    }

    @Override
    public int getErrorCode() {
        return error;
    }

    public static class Input extends BaseInput<Object> {
        @InputKey(name = "i")
        private int uid;
        @InputKey(name = "d")
        private String date;

        protected Input(String urlEarring) {
            super(urlEarring, 1, Object.class, EarnMoneyList.class);
        }

        /**
         * The accountUserId argument fills the field sent under key i.
         */
        public static BaseInput<Object> buildInput(int accountUserId, String date, String urlEarring) {
            Input input = new Input(urlEarring);
            input.uid = accountUserId;
            input.date = date;
            return input;
        }
    }
}
