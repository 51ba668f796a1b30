/*
 * Fetches registration page content from User/registerShow with no parameters; the reply holds a
 * status code and a RegisterInfo with left, middle and right strings, each paired with an int
 * type. getErrorString gives specific text only for 4000.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

public class RegisterBean implements ErrorInfo {

    private static final long serialVersionUID = 1L;
    @SerializedName("s")
    public int error;
    @SerializedName("r")
    public RegisterInfo info = new RegisterInfo();

    @Override
    public String getErrorString() {
        int msg = R.string.toast_empty;
        switch (error) {

            case 4000:
                msg = R.string.toast_argments_error;
                break;

        }
        return Init.getApplication().getString(msg);
    }

    @Override
    public int getErrorCode() {
        return error;
    }

    /**
     * The l, m and r strings come with lt, mt and rt ints; the type ints stay 0 when the reply
     * omits them.
     */
    public static class RegisterInfo {
        @SerializedName("l")
        public String left;
        @SerializedName("lt")
        public int leftType;
        @SerializedName("m")
        public String middle;
        @SerializedName("mt")
        public int middleType;
        @SerializedName("r")
        public String right;
        @SerializedName("rt")
        public int rightType;
    }

    public static class Input extends BaseInput<Object> {

        protected Input() {
            super("User/registerShow", 1, Object.class, RegisterBean.class);
        }

        /**
         * Needs no arguments because Input declares no keyed fields.
         */
        public static BaseInput<Object> buildInput() {
            Input input = new Input();
            return input;
        }

    }
}
