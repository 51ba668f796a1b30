/*
 * Toggles a lock on a set of debts. Input sends the debt ids and a type, and the reply returns
 * code, message and a list of DebtLockRealData.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;

import java.util.ArrayList;

/**
 * 开关锁
 */

public class DebtLock implements ErrorInfo {
    public String code;
    public String msg;
    public ArrayList<DebtLockRealData> data;

    @Override
    public String getErrorString() {
        return this.msg;
    }

    @Override
    public int getErrorCode() {
        // A null or empty code gives 0; other text goes through parseInt and throws if not
        // numeric.
        if (!TextUtils.isEmpty(code))
            return Integer.parseInt(code);
        return 0;
    }

    public static class Input extends BaseInput<Object> {
        /**
         * The protected constructor keeps outside callers on buildInput while still letting
         * subclasses extend Input.
         */
        protected Input() {
            super("trade/transferDebtLockToggle", 1, Object.class, DebtLock.class);
        }

        public static BaseInput<Object> buildInput(String debtIds, String type) {
            Input input = new Input();
            input.debtIds = debtIds;
            input.type = type;
            return input;
        }

        @InputKey(name = "debtIds")
        public String debtIds;  //	锁的债权ids信息
        @InputKey(name = "type")
        public String type;    //	锁的状态

    }
}
