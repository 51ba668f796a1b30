/*
 * Models the CashedIn/currentCashedInSend request, built from a user id, an amount as a string, a
 * transfer type and diskAccessId, and its reply. The reply carries a status, a message and a Data
 * block with an event id. getErrorString returns the server's message instead of a local resource,
 * so its text is whatever the reply sent, or null if m was absent.
 */
package com.dramerel.android.model;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

public class CurrentRealizationBean implements ErrorInfo{

    @SerializedName("s")
    public int error;

    @SerializedName("m")
    public String msg;

    @SerializedName("r")
    public Data data = new Data();
    public static class Data {

        @SerializedName("e")
        public int eventId;
    }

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
        @InputKey(name = "m")
        private String money;
        @InputKey(name = "t")
        private int transferType;
        @InputKey(name = "c")
        private String diskAccessId;

        private Input() {
            super("CashedIn/currentCashedInSend", 1, Object.class, CurrentRealizationBean.class);
        }
        public static BaseInput<Object> buildInput(int uid, String money, int transferType, String diskAccessId) {
            Input input = new Input();
            input.uid = uid;
            input.money = money;
            input.transferType = transferType;
            input.diskAccessId = diskAccessId;
            return input;
        }
    }
}
