/*
 * Describes the reply of the "trade/transferDebtList" request and builds its input. Three sort
 * keys go out; a text code, a message and a list of transferable items come back. The list starts
 * empty, so it is non-null before a reply fills it. The message doubles as the error text, and the
 * text code is turned into the error code.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 可转让债权列表
 */
public class TransferDebtObjectList implements ErrorInfo {
    public String code;
    public String msg;
    public ArrayList<TransferDebtObjectItem> data = new ArrayList<>();

    @Override
    public String getErrorString() {
        return this.msg;
    }

    @Override
    public int getErrorCode() {
        // An empty or null code reads as 0; otherwise the text is parsed, so "4000" gives 4000 and
        // a non-numeric code throws NumberFormatException.
        return !TextUtils.isEmpty(code) ? Integer.parseInt(code) : 0;
    }

    public static class Input extends BaseInput<Object> {
        /**
         * Sort orders: "1" ascending, "2" descending, "" not sorted by it.
         */
        @InputKey(name = "amountSort")
        private String amountSort;
        @InputKey(name = "rateSort")
        private String rateSort;
        @InputKey(name = "termSort")
        private String termSort;

        private Input() {
            super("trade/transferDebtList", 1, Object.class, TransferDebtObjectList.class);
        }

        /**
         * Each sort value is stored exactly as given. For example, ("", "2", "") asks for rate
         * descending only, while the amount and term columns stay unsorted.
         */
        public static BaseInput<Object> buildInput(String amountSort, String rateSort, String termSort) {
            Input input = new Input();
            input.amountSort = amountSort;
            input.rateSort = rateSort;
            input.termSort = termSort;
            return input;
        }
    }

    /**
     * One loan that can be transferred; amounts may carry thousands separators, feeRate is like "0.5%".
     */
    public static class TransferDebtObjectItem implements Serializable {
        public String investId;
        public String title;
        public String rate;
        public String leftDays;
        public String loanAmount;
        public String ardlerAmount;
        public String feeRate;
    }
}
