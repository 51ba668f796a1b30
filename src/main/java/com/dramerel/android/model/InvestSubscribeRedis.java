/*
 * Models the reply of the "DealInvest/eventStatus" request, which returns a status code, a message
 * and a deal id under "r". Callers get a request from Input.buildInput with a user id and an event
 * id. They read the outcome through getErrorCode, getErrorString and info.dealId.
 */
package com.dramerel.android.model;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InvestSubscribeRedis implements ErrorInfo {
    @SerializedName("s")
    public int error;

    @SerializedName("m")
    public String errorMsg;

    @SerializedName("r")
    public Info info = new Info();

    @Override
    public String getErrorString() {
        return errorMsg;
    }

    @Override
    public int getErrorCode() {
        return error;
    }

    public static class Info implements Serializable {
        /**
         * dealId stays 0 when the "r" object has no "deal_id" key, and info stays an empty Info
         * when "r" itself is missing.
         */
        @SerializedName("deal_id")
        public int dealId;
    }

    public static class Input extends BaseInput<Object> {
        @InputKey(name = "i")
        private int userId;
        @InputKey(name = "e")
        private int eventId;

        private Input() {
            super("DealInvest/eventStatus", 1, Object.class, InvestSubscribeRedis.class);
        }

        /**
         * Parameter userid fills field userId, which is sent as key "i"; eventId goes under "e".
         */
        public static BaseInput<Object> buildInput(int userid, int eventId) {
            Input input = new Input();
            input.userId = userid;
            input.eventId = eventId;
            return input;
        }
    }
}
