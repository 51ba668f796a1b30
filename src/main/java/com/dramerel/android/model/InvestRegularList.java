/*
 * Reads the regular product list from "RegularProject/rlist". buildInput sends a user id string,
 * and the r object becomes an Info holding product counts, a footer tip and a list of RegularItem
 * entries. Each item keeps its rate as a float, its percent as a double and its amounts as
 * strings. getErrorString ignores the server's m text and picks one of two bundled strings.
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

public class InvestRegularList implements ErrorInfo {
    @SerializedName("m")
    public String errmsg;
    @SerializedName("s")
    public int error;
    @SerializedName("r")
    public Info info = new Info();

    /**
     * 底部的信息
     */
    public static class Info implements Serializable {
        @SerializedName("dq_nums")
        public int dq_nums;
        @SerializedName("dq_tip")
        public String bottomInfo;
        @SerializedName("hq_nums")
        public int hq_nums;
        @SerializedName("list")
        public List<RegularItem> regulars = new ArrayList<>();
    }

    public static class RegularItem implements Serializable {
        @SerializedName("project_id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("rate")
        public float rate;
        @SerializedName("percent")
        public double percent;
        @SerializedName("amount")
        public String amount;//已投金额
        /**
         * 状态 1 未开抢 2 可购买 3 已售罄
         */
        @SerializedName("status")
        public int status;
        @SerializedName("left_invest_amount")
        public String leftAmount;//剩余金额
        @SerializedName("project_tab")
        public String projectTab;

    }

    /*****
     * input
     ****/
    public static class Input extends BaseInput<Object> {

        @InputKey(name = "i")
        private String uid; //用户id

        private Input() {
            super("RegularProject/rlist", 1, Object.class, InvestRegularList.class);
        }

        public static BaseInput<Object> buildInput(String uid) {
            Input inp = new Input();
            inp.uid = uid;
            return inp;
        }

    }

    @Override
    public String getErrorString() {
        int mResourceId = R.string.toast_load_success;
        // Any code other than 1000, including unknown ones, reads toast_error_get_info; this
        // method never returns errmsg.
        if (error != 1000)
            mResourceId = R.string.toast_error_get_info;
        return Init.getApplication().getString(mResourceId);
    }

    @Override
    public int getErrorCode() {
        return error;
    }
}
