/*
 * Models one request and its reply. Input.buildInput packs a user id, a begin and end time, a type
 * and a page into a request bound to the path Home/accountLog, and the reply is read into
 * AccountLog through the short JSON keys s and r. The status in error drives getErrorString, which
 * turns it into a localized message, while listInfo holds the returned entries.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

import java.util.ArrayList;
import java.util.List;

public class AccountLog implements ErrorInfo {

    @SerializedName("s")
    public int error;
    @SerializedName("r")
    public List<Info> listInfo = new ArrayList<>();

    public static class Info {
        @SerializedName("a")
        public String account = "";
        @SerializedName("m")
        public String money = "";
        @SerializedName("t")
        public String time;
        @SerializedName("d")
        public String word = "";
        @SerializedName("o")
        public int state;
    }

    @Override
    public String getErrorString() {
        // Holds a string resource id, not the server code. For example, error 2000 selects
        // other_device_loaded_error, and 0 or any unlisted value falls to toast_empty.
        int errorCode;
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
        @InputKey(name = "b")
        private long begin;
        @InputKey(name = "e")
        private long end;
        @InputKey(name = "t")
        private String type;
        @InputKey(name = "p")
        private int page;

        private Input() {
            super("Home/accountLog", 1, Object.class, AccountLog.class);
        }

        public static BaseInput<Object> buildInput(int uid, long begin, long end, String type, int page) {
            Input input = new Input();
            input.uid = uid;
            input.begin = begin;
            input.end = end;
            input.type = type;
            input.page = page;
            return input;
        }
    }
}
