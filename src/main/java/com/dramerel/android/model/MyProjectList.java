/*
 * Models the "Regular/myProjectList" request and its reply: a status code, a message under "m" and
 * a list of ResultInfo projects under "r". Each project carries an id, title, rate, invest and
 * payback dates, amount, earnings and a payback flag, all as strings. Input sends a user id under
 * "i" and a product id under "id". getErrorString uses the same code-to-resource mapping as
 * MyFinance.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

import java.util.ArrayList;
import java.util.List;

public class MyProjectList implements ErrorInfo {
    @SerializedName("s")
    public int error;
    @SerializedName("m")
    public String errmsg;
    @SerializedName("r")
    public List<ResultInfo> result = new ArrayList<>();

    @Override
    public String getErrorString() {
        int id;
        // The table matches MyFinance case for case, but the two are separate copies, so a change
        // to one does not reach the other. For example 2009 yields toast_count_more here too, and
        // unknown codes yield toast_empty.
        switch (error) {

            case 4000:
                id = R.string.toast_argments_error;
                break;

            case 2000:
                id = R.string.other_device_loaded_error;
                break;
            case 2001:
                id = R.string.login_first;
                break;
            case 2005:
                id = R.string.toast_indetify_already;
                break;
            case 2008:
                id = R.string.toast_more;
                break;
            case 2009:
                id = R.string.toast_count_more;
                break;
            case 2010:
                id = R.string.toast_user_error;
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

    public static class ResultInfo {
        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("rate")
        public String rate;
        @SerializedName("invest_date")
        public String invest_date;
        @SerializedName("invest_amount")
        public String invest_amount;
        @SerializedName("invest_earnings")
        public String invest_earnings;
        @SerializedName("payback_date")
        public String payback_date;
        /**
         * is_payback is a string, so callers compare its text rather than a boolean; the values it
         * takes come from the server.
         */
        @SerializedName("is_payback")
        public String is_payback;
    }

    public static class Input extends BaseInput<Object> {
        @InputKey(name = "i")
        private int uid;
        @InputKey(name = "id")
        private int productid;

        protected Input() {
            super("Regular/myProjectList", 1, Object.class,
                    MyProjectList.class);
        }

        public static BaseInput<Object> buildInput(int uid, int productid) {
            Input input = new Input();
            input.uid = uid;
            input.productid = productid;
            return input;
        }
    }
}
