/*
 * Submits a regular cash-in: Input sends the user id, a String id and a code to
 * CashedIn/regularCashedInSend, and the reply holds only a status code and a message.
 * getErrorString returns the server message unchanged.
 */
package com.dramerel.android.model;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

public class RegularSubmitBean implements ErrorInfo {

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
        @InputKey(name = "id")
        private String id;
        @InputKey(name = "code")
        private String code;

        private Input() {
            super("CashedIn/regularCashedInSend", 1, Object.class, RegularSubmitBean.class);
        }

        /**
         * id and code are Strings stored as given; buildInput does no validation.
         */
        public static BaseInput<Object> buildInput(int uid, String id, String code) {
            Input input = new Input();
            input.uid = uid;
            input.id = id;
            input.code = code;
            return input;
        }

    }

}
