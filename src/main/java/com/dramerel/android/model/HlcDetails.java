/*
 * Models the Invest/pinfo request, sent with a user id and a product id, and its reply. The reply
 * holds a status, a server message and an InvestDetailModel. That model has a title, yeareraning
 * as a double, balance, productid and caninvest as strings, and a list of strings in remindTx.
 * getErrorString returns the server message, so it is null when the reply carries no m.
 */
package com.dramerel.android.model;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HlcDetails implements ErrorInfo {
    @SerializedName("s")
    public int error;
    @SerializedName("m")
    public String msg;
    @SerializedName("r")
    public InvestDetailModel detailModel;//返回数

    public static class Input extends BaseInput<Object> {
        @InputKey(name = "i")
        private int userid;
        @InputKey(name = "p")
        private int productid;

        private Input() {
            super("Invest/pinfo", 1, Object.class, HlcDetails.class);
        }

        public static BaseInput<Object> buildInput(int userid, int productid) {
            Input input = new Input();
            input.userid = userid;
            input.productid = productid;
            return input;
        }
    }

    /**
     * 投资详情
     */
    public class InvestDetailModel {
        @SerializedName("t")
        public String title;
        @SerializedName("r")
        public double yeareraning;
        @SerializedName("m")
        public String balance;
        @SerializedName("i")
        public String productid;
        @SerializedName("k")
        public String caninvest;
        @SerializedName("n")
        public List<String> remindTx = new ArrayList<>();
    }

    @Override
    public String getErrorString() {
        return msg;
    }

    @Override
    public int getErrorCode() {
        return error;
    }

}
