/*
 * Holds the reply of the "User/mrecord" request for one user id: a status code and a list of Info
 * records under "r". Each record has a date, description, amount and state as strings, plus an int
 * type. getErrorString maps four known codes to string resources and falls back to toast_empty.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

import java.util.ArrayList;
import java.util.List;

public class MoneyRecord implements ErrorInfo {
    @SerializedName("s")
    public int error;
    /**
     * Here "r" is a JSON array, unlike the object under "r" in most replies of this package; the
     * empty default avoids null when the key is absent.
     */
    @SerializedName("r")
    public List<Info> info = new ArrayList<>();

    @Override
    public String getErrorString() {
        int id;
        // For example 2000 gives other_device_loaded_error and 2001 gives toast_user_not_exist,
        // while an unlisted code such as 3000 gives toast_empty.
        switch (error) {
            case 1001:
                id = R.string.toast_load_failed;
                break;
            case 4000:
                id = R.string.toast_argments_error;
                break;
            case 2000:
                id = R.string.other_device_loaded_error;
                break;
            case 2001:
                id = R.string.toast_user_not_exist;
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
            super("User/mrecord", 1, Object.class,
                    MoneyRecord.class);
        }

        public static BaseInput<Object> buildInput(int uid) {
            Input input = new Input();
            input.uid = uid;
            return input;
        }
    }

    public static class Info {
        @SerializedName("d")
        public String date;
        @SerializedName("n")
        public String desc;
        /**
         * money is kept as the server's string, so any arithmetic needs parsing first.
         */
        @SerializedName("m")
        public String money;
        @SerializedName("s")
        public String state;
        @SerializedName("t")
        public int type;
    }
}
