/*
 * Holds a parsed profit-list response: the s status code, plus an Info whose t string and l list
 * of ProfitInfo rows come from the r object. getErrorString maps the status code to a localized
 * string resource and resolves it through the application returned by Init.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 利润
 * 
 */
public class ProfitRecordList implements ErrorInfo {

    @SerializedName("s")
    public int error;
    @SerializedName("r")
    public Info info = new Info();

    @Override
    public String getErrorString() {
        // Codes not listed below, 0 included, keep toast_empty; for example error 2001 picks
        // toast_user_not_exist.
        int msg = R.string.toast_empty;
        switch (error) {
            case 1001:
                msg = R.string.toast_load_failed;
                break;
            case 4000:
                msg = R.string.toast_argments_error;
                break;
            case 2000:
                msg = R.string.other_device_loaded_error;
                break;
            case 2001:
                msg = R.string.toast_user_not_exist;
                break;
        }
        return Init.getApplication().getString(msg);
    }

    @Override
    public int getErrorCode() {
        return error;
    }

    public static class Info {
        @SerializedName("t")
        public String profit;
        @SerializedName("l")
        public List<ProfitInfo> list = new ArrayList<ProfitInfo>();
    }

    public static class ProfitInfo {
        @SerializedName("i")
        public int id;
        @SerializedName("d")
        public String time = "";
        @SerializedName("m")
        public String money = "";
    }

}
