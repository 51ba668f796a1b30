/*
 * Models the User/vcode request, sent with a user id and a token as strings, whose reply holds
 * only a status.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

public class DeviceRegister implements ErrorInfo {

    @SerializedName("s")
    public int error;

    @Override
    public String getErrorString() {
        int errorCode;
        // Only 4000 has its own message; every other status, 0 included, maps to toast_empty.
        switch (error) {
            case 4000:
                errorCode = R.string.toast_argments_error;
                break;
            default:
                errorCode = R.string.toast_empty;
                break;
        }
        return Init.getApplication().getString(errorCode);
    }

    @Override
    public int getErrorCode() {
        return error;
    }


    public static class Input extends BaseInput<Object> {
        @InputKey(name = "i")
        private String uid;
        @InputKey(name = "t")
        private String token;

        /**
         * Private; callers go through buildInput.
         */
        private Input() {
            super("User/vcode", 1, Object.class, DeviceRegister.class);
        }

        /**
         * A null uid or token is stored as passed; nothing is checked before the request is built.
         */
        public static BaseInput<Object> buildInput(String uid, String token) {
            Input input = new Input();
            input.uid = uid;
            input.token = token;
            return input;
        }
    }
}
