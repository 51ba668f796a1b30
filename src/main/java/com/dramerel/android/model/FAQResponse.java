/*
 * Fetches the question list. Input sends no parameters, and the reply holds FAQBean items along
 * with code and message.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;

import java.util.ArrayList;

public class FAQResponse implements ErrorInfo {
    public String code;
    public String msg;
    public ArrayList<FAQBean> data;

    @Override
    public String getErrorString() {
        return this.msg;
    }

    @Override
    public int getErrorCode() {
        // A null or empty code gives 0; other text is parsed with parseInt and throws if not
        // numeric.
        if (!TextUtils.isEmpty(code))
            return Integer.parseInt(code);
        return 0;
    }

    public static class Input extends BaseInput<Object> {
        public Input() {
            super("project/question", 1, Object.class, FAQResponse.class);
        }

        /**
         * Just returns a new Input, since the request has no keys to fill.
         */
        public static Input buildInput() {
            return new Input();
        }
    }

    /**
     * One question with its answer.
     */
    public static class FAQBean {
        public String question;
        public String answer;
    }
}
