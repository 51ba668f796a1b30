/*
 * Submits a loan commit for the smartInvest/commitLoan route with a rate item id, amount, ticket
 * id and target list, and reads back only a code and message as error info.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;

/**
 * 提交债权信息
 */

public class CommitLoan implements ErrorInfo {
    public String code;
    public String msg;

    @Override
    public String getErrorString() {
        return this.msg;
    }

    @Override
    public int getErrorCode() {
        // A null or empty code gives 0; any other value must be a decimal int, or parseInt throws.
        if (!TextUtils.isEmpty(code))
            return Integer.parseInt(code);

        return 0;
    }

    public static class Input extends BaseInput<Object> {
        private Input() {
            super("smartInvest/commitLoan", 1, Object.class, CommitLoan.class);
        }

        /**
         * All four values are strings, so loanTargetList must already be turned into one string by
         * the caller. Nothing is validated or defaulted here.
         */
        public static BaseInput<Object> buildInput(String rateItemId,
                                                   String loanMoney,
                                                   String ticketId,
                                                   String loanTargetList) {
            Input input = new Input();
            input.rateItemId = rateItemId;
            input.loanMoney = loanMoney;
            input.ticketId = ticketId;
            input.loanTargetList = loanTargetList;
            return input;
        }

        @InputKey(name = "rateItemId")
        private String rateItemId;
        @InputKey(name = "loanMoney")
        private String loanMoney;
        @InputKey(name = "ticketId")
        private String ticketId;
        @InputKey(name = "loanTargetList")
        private String loanTargetList;
    }
}
