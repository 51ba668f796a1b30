/*
 * Pairs a CashedIn/currentCashedInEventStatus request, built from a user id and an event id, with
 * its reply of a status code s and a message m. getErrorString returns the server's m text
 * unchanged, so it is null when the reply has no m.
 */
package com.dramerel.android.model;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

public class RealizeEventStatusBean implements ErrorInfo {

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
        private int uid;
        @InputKey(name = "e")
        private int eventId;

        private Input() {
            super("CashedIn/currentCashedInEventStatus", 1, Object.class, RealizeEventStatusBean.class);
        }

        public static BaseInput<Object> buildInput(int uid, int id) {
            Input input = new Input();
            input.uid = uid;
            input.eventId = id;
            return input;
        }

    }
}
