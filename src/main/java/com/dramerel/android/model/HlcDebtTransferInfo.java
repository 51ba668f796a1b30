/*
 * Reply for the trade/getTrasferAmout route. Input has no fields, and data holds amount and
 * poundage as strings, with code and message as error info.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;

import java.io.Serializable;

public class HlcDebtTransferInfo implements ErrorInfo {
    public String code;
    public String msg;
    /**
     * Starts non-null, so data is never null on a freshly built object.
     */
    public HlcDebtTransferData data = new HlcDebtTransferData();

    @Override
    public String getErrorString() {
        return this.msg;
    }

    @Override
    public int getErrorCode() {
        // A null or empty code gives 0; any other text must be a decimal int, or parseInt throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(code))
            return Integer.parseInt(code);

        return 0;
    }

    public static class Input extends BaseInput<Object> {

        private Input() {
            super("trade/getTrasferAmout", 1, Object.class, HlcDebtTransferInfo.class);
        }

        public static BaseInput<Object> buildInput() {
            Input input = new Input();
            return input;
        }
    }

    public static class HlcDebtTransferData implements Serializable {
        /**
         * amount      false       String[1..1]转让债权的转让金额
         * poundage    false       String[1..1]转让债权的手续费
         */
        public String amount;
        public String poundage;
    }
}
