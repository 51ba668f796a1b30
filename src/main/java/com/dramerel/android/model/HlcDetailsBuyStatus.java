/*
 * Asks for the status of an invest order. buildInput pairs a user id with an order id for the
 * "Invest/eventStatus" path. The reply keeps only the s code and the m text, which the ErrorInfo
 * getters return unchanged.
 */
package com.dramerel.android.model;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

public class HlcDetailsBuyStatus implements ErrorInfo {

    @SerializedName("s")
    public int error;
    @SerializedName("m")
    public String msg;

    @Override
    public String getErrorString() {
        return msg;
    }

    @Override
    public int getErrorCode() {
        return error;
    }

    public static class Input extends BaseInput<Object> {

        @InputKey(name = "i")
        private int userid; //用户id
        @InputKey(name = "e")
        private int eventid; //订单id


        /**
         * Private, so a request can only be built through buildInput, with both ids set.
         */
        private Input() {
            super("Invest/eventStatus", 1, Object.class,HlcDetailsBuyStatus.class);
        }

        public static BaseInput<Object> buildInput(int userid, int eventid) {
            Input inp = new Input();
            inp.userid = userid;
            inp.eventid = eventid;
            return inp;
        }

    }
}
