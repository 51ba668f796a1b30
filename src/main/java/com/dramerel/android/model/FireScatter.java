/*
 * Query for one investment's info on the trade/hasPassedInfo route. Input sends investId, and the
 * reply's Data gives a rate, a total, a count and a list of Info rows, all as strings, with code
 * and message as error info.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FireScatter implements ErrorInfo {
    public String code;
    public String msg;
    @SerializedName("data")
    public  Data data;

    @Override
    public String getErrorString() {
        return this.msg;
    }

    @Override
    public int getErrorCode() {
        // A null or empty code gives 0; any other text must parse as an int, or parseInt throws.
        if (!TextUtils.isEmpty(code))
            return Integer.parseInt(code);
        return 0;
    }

    public static class Input extends BaseInput<Object> {
        private Input() {
            super("trade/hasPassedInfo", 1, Object.class, FireScatter.class);
        }

        /**
         * The parameter id is stored in investId, so it goes out under the key investId.
         */
        public static BaseInput<Object> buildInput(String id) {
            Input input = new Input();
            input.investId = id;
            return input;
        }

        @InputKey(name = "investId")
        private String investId;

    }

    public static class Data implements Serializable {
        private static final long serialVersionUID = -3791947387922483371L;

        /**
         * The SerializedName string, not the Java name, must match the JSON key. Fields can be
         * renamed freely, but the strings must stay as written; for example, totAmout fills
         * scatterMoney.
         */
        @SerializedName("zRate")
        public String scatterRate;
        @SerializedName("totAmout")
        public String scatterMoney;
        @SerializedName("debtNum")
        public String scatterCount;
        /**
         * Starts empty, so a reply without a list key still gives an empty list.
         */
        @SerializedName("list")
        public List<Info> infoList = new ArrayList<>();
    }

    public static class Info implements Serializable {
        /**
         * Uses the same serialVersionUID value as Data.
         */
        private static final long serialVersionUID = -3791947387922483371L;

        public String dId;
        public String dName;
        public String investIncoming;
        public String possers;
        public String collectSatus;
        public String isTransfer;
        public String rate;
        public String tId;
        /**
         * Filled from the JSON key date.
         */
        @SerializedName("date")
        public String nextDate;     //  下一个还款日
        public String status;    //  是否可分散
        public String lendAmout;
        public String couponDes;
    }
}
