/*
 * Request and response model for "project/productDetail": buildInput sets the dppId parameter, and
 * the reply's data is parsed into an OptimizationBean alongside code and msg.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;

public class OptimizationRequst implements ErrorInfo {

    public String code;
    public String msg;

    /**
     * Unlike the similar data fields in the other models, this one has no initializer and starts
     * as null.
     */
    public OptimizationBean data;

    @Override
    public String getErrorString() {
        return msg;
    }

    @Override
    public int getErrorCode() {
        return !TextUtils.isEmpty(code) ? Integer.parseInt(code) : 0;
    }

    public static class Input extends BaseInput<Object>{
        @InputKey(name = "dppId")
        String dppId;

        protected Input() {
            super("project/productDetail", 1, Object.class, OptimizationRequst.class);
        }

        public static Input buildInput(String dppId){
            Input input = new Input();
            input.dppId = dppId;
            return input;
        }
    }



}
