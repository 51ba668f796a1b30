/*
 * Reply model for the user/confirmBindCard route. The nested Input carries the transId and sms
 * values, and the outer class exposes the returned code and message as error info.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;

/**
 * 提交验证码  data  传: transId sms
 */

public class BindCardInfo implements ErrorInfo {
    public String code;
    public String msg;

    @Override
    public String getErrorString() {
        return this.msg;
    }

    @Override
    public int getErrorCode() {
        // A null or empty code yields 0. Any other text is parsed as a decimal int, so "1001"
        // gives 1001, and non-numeric text throws NumberFormatException.
        if (!TextUtils.isEmpty(code))
            return Integer.parseInt(code);
        return 0;
    }

    public static class Input extends BaseInput<Object> {
        /**
         * The constructor is private, so buildInput is the only way to get an instance.
         */
        private Input() {
            super("user/confirmBindCard", 1, Object.class, BindCardInfo.class);
        }

        public static BaseInput<Object> buildInput(String transId, String sms) {
            Input input = new Input();
            input.transId = transId;
            input.sms = sms;
            return input;
        }

        @InputKey(name = "transId")
        private String transId;

        @InputKey(name = "sms")
        private String sms;
    }
}
