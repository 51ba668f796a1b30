/*
 * Reply and request for Sologin/scanCodeConfirm: Input sends a string under p and the uid under i.
 * The reply carries a status under s and, inside r, an int resultCode under t.
 */
package com.dramerel.android.model;

import android.app.Application;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

/**
 *
 * <p>access setting 拍卖扫码 S2</p>
 *
 * @see BaseInput
 */

public class SweepedBean implements ErrorInfo {

    private static final long serialVersionUID = 1L;
    @SerializedName("s") public int error;
    @SerializedName("r") public Info info;

    /**
     * info is created here so that resultCode defaults to 0 when r is absent.
     */
    public SweepedBean() {
        info = new Info();
    }

    public static class Info {
        @SerializedName(value = "t")
        public int resultCode;

    }

    /**
     * Codes 4000 and 2001 both give toast_argments_error, and 2000 gives toast_no_sign_in. Any
     * other code gives toast_empty.
     */
    @Override public String getErrorString() {
        Application app = Init.getApplication();
        int result;
        switch (error) {
            case 4000:
                result = R.string.toast_argments_error;
                break;
            case 2000:
                result = R.string.toast_no_sign_in;
                break;
            case 2001:
                result = R.string.toast_argments_error;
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
        @InputKey(name = "i") private int uid;
        protected Input(){
            super("Sologin/scanCodeConfirm",1,Object.class,SweepedBean.class);
        }

        /**
         * Takes the p value first and the uid second, and stores them on the fresh Input under
         * keys p and i.
         */
        public static BaseInput<Object> buildInput(String p, int uid) {
            Input input = new Input();
            input.unique = p;
            input.uid = uid;
            return input;
        }
    }
}
