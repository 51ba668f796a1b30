/*
 * Models the Rechage/chooseRecharge request, which sends only an integer user id, and its reply.
 * The reply is a status and a list of entries, each with rechargeUrl and rechargeType strings.
 * getErrorString maps the status to a localized message and includes a dedicated message for 3000.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseRecharge implements ErrorInfo {

    @SerializedName("s")
    public int error;
    @SerializedName("r")
    public List<Info> info = new ArrayList<>();

    public static class Info {
        @SerializedName("l")
        public String rechargeUrl;
        @SerializedName("t")
        public String rechargeType;
    }

    @Override
    public String getErrorString() {
        int errorCode;
        // Example: 3000 selects impossible_for_credit_card; 0 or any other unlisted code selects
        // toast_empty.
        switch (error) {
            case 2001:
                errorCode = R.string.toast_user_not_exist;
                break;
            case 2000:
                errorCode = R.string.other_device_loaded_error;
                break;
            case 4000:
                errorCode = R.string.toast_argments_error;
                break;
            case 3000:
                errorCode = R.string.impossible_for_credit_card;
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

        private Input() {
            super("Rechage/chooseRecharge", 1, Object.class, ChooseRecharge.class);
        }

        public static BaseInput<Object> buildInput(int uid) {
            Input input = new Input();
            input.uid = uid;
            return input;
        }
    }

}
