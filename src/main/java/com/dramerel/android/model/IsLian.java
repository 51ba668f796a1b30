/*
 * Represents the reply of the "Rechage/isllPay" request, which is keyed by a single user id. The
 * reply carries a status code and an Info with payno, account, cardno and cardnoV strings.
 * getErrorString turns the code into a localized message from string resources rather than using
 * server text.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

public class IsLian implements ErrorInfo {
    @SerializedName("s")
    public int error;
    @SerializedName("r")
    public Info info = new Info();

    @Override
    public String getErrorString() {
        // Each listed code picks its own resource and any other code falls back to toast_empty;
        // for example 2002 yields toast_user_not_identify and 1234 yields toast_empty. The lookup
        // goes through the application returned by Init.getApplication(), so that application must
        // be set up before this runs.
        int id;
        switch (error) {
            case 4000:
                id = R.string.toast_argments_error;
                break;
            case 2000:
                id = R.string.other_device_loaded_error;
                break;
            case 2001:
                id = R.string.toast_user_not_exist;
                break;
            case 2002:
                id = R.string.toast_user_not_identify;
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

        private Input() {
            super("Rechage/isllPay", 1, Object.class,
                    IsLian.class);
        }

        public static BaseInput<Object> buildInput(int uid) {
            Input input = new Input();
            input.uid = uid;
            return input;
        }
    }

    public static class Info {
        @SerializedName("s")
        public String payno;
        @SerializedName("y")
        public String account;
        @SerializedName("c")
        public String cardno;
        /**
         * cardnoV is read from key "cv", separate from cardno under "c".
         */
        @SerializedName("cv")
        public String cardnoV;
    }
}
