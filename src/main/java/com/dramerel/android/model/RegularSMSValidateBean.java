/*
 * Sends only the user id under key i to CashedIn/regularCashedInCode and reads back a status code
 * s and a message m. getErrorString hands back the server's m text as is, or null if the reply had
 * none.
 */
package com.dramerel.android.model;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

public class RegularSMSValidateBean implements ErrorInfo {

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

        private Input() {
            super("CashedIn/regularCashedInCode", 1, Object.class, RegularSMSValidateBean.class);
        }

        public static BaseInput<Object> buildInput(int uid) {
            Input input = new Input();
            input.uid = uid;
            return input;
        }

    }
}
