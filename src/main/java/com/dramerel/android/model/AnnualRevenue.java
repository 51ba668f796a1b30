/*
 * Models a revenue query whose endpoint path is not fixed: buildInput takes the path as sApi and
 * passes it to BaseInput together with a user id and a date string. The reply fills infoList with
 * a list of rate and time pairs and today_rate. getErrorString turns the status into a localized
 * message.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnnualRevenue implements ErrorInfo {

    private static final long serialVersionUID = 1L;

    @SerializedName("s")
    public int error;

    @SerializedName("r")
    public InfoList infoList = new InfoList();

    /**
     * An inner, not static, class, so each instance is tied to an enclosing AnnualRevenue; the
     * field initializer above creates one bound to this object.
     */
    public class InfoList implements Serializable {

        private static final long serialVersionUID = 1L;

        @SerializedName("l")
        public List<AnnualRevenueResult> revenue = new ArrayList<>();

        @SerializedName("t")
        public String today_rate;
    }

    public class AnnualRevenueResult implements Serializable {

        @SerializedName("o")
        public String revenuerate;

        @SerializedName("t")
        public String revenuetime;

    }

    @Override
    public String getErrorString() {
        int errorCode;
        // Example: error 4000 picks toast_argments_error, and unlisted codes pick toast_empty.
        switch (error) {
            case 2000:
                errorCode = R.string.other_device_loaded_error;
                break;
            case 4000:
                errorCode = R.string.toast_argments_error;
                break;
            case 2001:
                errorCode = R.string.toast_user_not_exist;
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
        private int userid;
        @InputKey(name = "d")
        private String revenueDate;

        /**
         * Private, so from outside AnnualRevenue an Input can only be obtained through buildInput.
         */
        private Input(String sApi) {
            super(sApi, 1, Object.class, AnnualRevenue.class);
        }

        public static BaseInput<Object> buildInput(int uid, String date, String sApi) {
            Input input = new Input(sApi);
            input.userid = uid;
            input.revenueDate = date;
            return input;
        }
    }
}
