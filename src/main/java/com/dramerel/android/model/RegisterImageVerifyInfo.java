/*
 * Model for "register/captcha": the request has no parameters, and the reply's "data" object is
 * parsed into ImageVerifyInfo, with code and msg exposed through ErrorInfo.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.google.gson.annotations.SerializedName;

/**
 * 注册时图形验证
 */
public class RegisterImageVerifyInfo implements ErrorInfo {
    public String code;
    public String msg;

    private static final long serialVersionUID = 6653453408203058345L;

    @Override
    public String getErrorString() {
        return msg;
    }

    @Override
    public int getErrorCode() {
        return !TextUtils.isEmpty(code)?Integer.parseInt(code):0;
    }

    /**
     * Starts as an empty ImageVerifyInfo, so info is non-null until replaced.
     */
    @SerializedName( value = "data")
    public ImageVerifyInfo info = new ImageVerifyInfo();

    public static class Input extends BaseInput<Object>{

        protected Input() {
            super("register/captcha", 1, Object.class, RegisterImageVerifyInfo.class);
        }

        public static BaseInput<Object> buildInput(){
            return new Input();
        }
    }

    public static class ImageVerifyInfo  {
        /**
         * Gson maps the JSON key "captcha_ticket" to this camel-case field; captcha has no
         * annotation and matches its own name.
         */
        @SerializedName(value = "captcha_ticket")
        public String captchaTicket;

        public String captcha;
}

}
