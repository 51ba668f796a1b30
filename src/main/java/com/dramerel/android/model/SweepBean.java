/*
 * Reply and request for Sologin/scanCodeStatus: Input sends a string under p. The reply carries
 * the status under s and, inside r, an int resultCode under t.
 */
package com.dramerel.android.model;

import android.app.Application;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

/**
 * <p>access setting [拍卖]扫描二维码（s1）(Sologin/scanCodeStatus)</p>
 *
 * @see BaseInput
 */
public class SweepBean implements ErrorInfo {

    private static final long serialVersionUID = 1L;
    @SerializedName("s") public int error;
    @SerializedName("r") public Info info;

    /**
     * info is created here, so when the reply has no r, resultCode reads 0 rather than info being
     * null.
     */
    public SweepBean() {
        info = new Info();
    }

    public static class Info {
        @SerializedName(value = "t")
        public int resultCode;

    }

    /**
     * Only 4000 has a message here, and it is message_failed rather than the toast_argments_error
     * that sibling replies use. Any other code gives toast_empty.
     */
    @Override public String getErrorString() {
        Application app = Init.getApplication();
        int result;
        switch (error) {
            case 4000:
                result = R.string.message_failed;
                break;
            default:
                result = R.string.toast_empty;
                break;
        }
        return app.getString(result);
    }

    @Override public int getErrorCode() {
        return error;
    }

    public static class Input extends BaseInput<Object>{

        @InputKey(name = "p") private String unique;
        protected Input(){
            super("Sologin/scanCodeStatus", 1, Object.class, SweepBean.class);
        }

        public static BaseInput<Object> buildInput(String p) {
            Input input = new Input();
            input.unique = p;
            return input;
        }
    }
}
