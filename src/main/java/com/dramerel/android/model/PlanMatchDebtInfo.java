/*
 * Model for "trade/projectInvests", a paged request keyed by dpiId with page and size passed as
 * strings. The reply holds code, msg and PlanMatchDebtData, whose invest list is made of
 * PlanMatchDebtItem rows; getErrorCode and getErrorString expose code and msg.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;

import java.io.Serializable;
import java.util.ArrayList;

public class PlanMatchDebtInfo implements ErrorInfo {

    public String code;
    public String msg;

    @Override
    public String getErrorString() {
        return msg;
    }

    @Override
    public int getErrorCode() {
        // Null or empty code maps to 0; any other value is parsed as a decimal integer.
        return !TextUtils.isEmpty(code) ? Integer.parseInt(code) : 0;
    }

    public PlanMatchDebtData data = new PlanMatchDebtData();

    public static class Input extends BaseInput<Object>
    {
        @InputKey(name = "dpiId")
        private String dpiId;

        @InputKey(name = "page")
        private String page;

        @InputKey(name = "size")
        private String size;

        protected Input() {
            super("trade/projectInvests", 1, Object.class, PlanMatchDebtInfo.class);
        }

        /**
         * page and size arrive already as strings, such as "2" and "20", and are stored as given;
         * nothing here checks them.
         */
        public static BaseInput<Object> buildInput(String dpiId, String page, String size) {
            Input input = new Input();
            input.dpiId = dpiId;
            input.page = page;
            input.size = size;
            return input;
        }
    }

    public static class PlanMatchDebtData implements Serializable {
        /**
         * Starts empty, so invest is non-null until replaced.
         */
        public ArrayList<PlanMatchDebtItem> invest = new ArrayList<>();
        public String dpiId;
        public String transferType;
        public String notice;

    }

    public static class PlanMatchDebtItem implements Serializable{
        public String tiId;
        public String name;
        public String dId;
        public String amount;
        public String interestRate;
        public String nextRepay;
        public String totalIncoming;
    }
}
