/*
 * Loads data for a regular cash-in: Input sends the user id and a String id to
 * CashedIn/regularCashedInLoadingNew. The reply gives a status code, a server message and a Data
 * holding a rate and a list of RegularData rows. getErrorString returns the server message
 * unchanged. Each RegularData row also keeps a local isSelect flag.
 */
package com.dramerel.android.model;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RegularCashBean implements ErrorInfo {

    @SerializedName("s")
    public int error;
    @SerializedName("m")
    public String msg;
    @SerializedName("r")
    public Data data = new Data();

    @Override
    public String getErrorString() {
        return msg;
    }

    @Override
    public int getErrorCode() {
        return error;
    }

    public static class Data {
        @SerializedName("rate")
        public String rate;
        @SerializedName("list")
        public List<RegularData> list = new ArrayList<RegularData>();
    }

    public static class RegularData {
        @SerializedName("invest_amount")
        public String invest_amount;
        @SerializedName("invest_date")
        public String invest_date;
        /**
         * An int flag from key is_raise, while amounts, dates and rates stay strings.
         */
        @SerializedName("is_raise")
        public int is_raise;
        @SerializedName("payback_date")
        public String payback_date;
        @SerializedName("title")
        public String title;
        @SerializedName("invest_earnings")
        public String invest_earnings;
        @SerializedName("id")
        public int id;
        @SerializedName("rate")
        public String rate;
        /**
         * Has no SerializedName, so Gson binds it by its field name isSelect; when the reply lacks
         * that key it starts false and changes only through setIsSelect or direct writes.
         */
        public boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }

    public static class Input extends BaseInput<Object> {
        @InputKey(name = "i")
        private int uid;
        @InputKey(name = "id")
        private String id;

        private Input() {
            super("CashedIn/regularCashedInLoadingNew", 1, Object.class, RegularCashBean.class);
        }

        public static BaseInput<Object> buildInput(int uid, String id) {
            Input input = new Input();
            input.uid = uid;
            input.id = id;
            return input;
        }

    }
}
