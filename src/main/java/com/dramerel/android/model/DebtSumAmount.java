/*
 * Asks for the total transfer amount of the given debts and returns it wrapped in SumAmount, with
 * code and message exposed as error info.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

/**
 * 获取转让债权总金额接口
 */

public class DebtSumAmount implements ErrorInfo {
    public String code;
    public String msg;
    @SerializedName("data")
    public SumAmount data;

    @Override
    public String getErrorString() {
        return this.msg;
    }

    @Override
    public int getErrorCode() {
        // A null or empty code gives 0; otherwise parseInt runs and throws on non-numeric text.
        if (!TextUtils.isEmpty(code))
            return Integer.parseInt(code);

        return 0;
    }

    public static class Input extends BaseInput<Object> {
        protected Input() {
            super("trade/getTransferDebtSumAmount", 1, Object.class, DebtSumAmount.class);
        }

        /**
         * debtIds is passed as one string; the shown code does not split or check it.
         */
        public static BaseInput<Object> buildInput(String debtIds) {
            Input input = new Input();
            input.debtIds = debtIds;
            return input;
        }

        @InputKey(name = "debtIds")
        String debtIds;
    }

    /**
     * The summed amount of the selected debts, as text.
     */
    public static class SumAmount {
        public String amount;
    }
}
