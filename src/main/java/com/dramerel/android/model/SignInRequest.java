/*
 * Reply and request for CashActivity/sendSign: Input sends the uid under i, and the reply carries
 * a status under s and a message under m. getErrorString turns the status into a localized
 * message. Unlike most replies here, its fallback is toast_load_failed.
 */
package com.dramerel.android.model;

import android.app.Application;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;
import com.dramerel.android.utils.S;

/**
 * <p>access settting 用户请求打赏</p>
 *
 * @see BaseInput
 */
public class SignInRequest implements ErrorInfo{

    private static final long serialVersionUID = 1L;
    @SerializedName("s")
    public int error;
    @SerializedName("m")
    public String msg;

    /**
     * Codes 3001 and 3002 both map to sign_in_content. Any unlisted code, including 0 when s is
     * missing, gives toast_load_failed. The msg read from m plays no part here.
     */
    @Override public String getErrorString() {
        int result;
        Application app = Init.getApplication();
        switch (error) {
            case 4000:
                result = R.string.toast_argments_error;
                break;
            case 2001:
                result = R.string.toast_user_not_exist;
                break;
            case 2000:
                result = R.string.message_user_has_logined_on_other_device;
                break;
            case 3001:
                result = R.string.sign_in_content;
                break;
            case 3002:
                result = R.string.sign_in_content;
                break;
            default:
                result = R.string.toast_load_failed;
                break;
        }
        return app.getString(result);
    }

    @Override public int getErrorCode() {
        return error;
    }

    public static class Input extends BaseInput<Object>{

        @InputKey(name = "i") private int uid;
        private Input(){
            super("CashActivity/sendSign",1,Object.class,SignInRequest.class);
        }
        public static BaseInput<Object> buildInput(int uid){
            Input input = new Input();
            input.uid = uid;
            // The uid is stored before this call, so the text passed to S.p holds the value just
            // set.
            S.p("Login BaseInput input:" + input.uid);
            return input;
        }
    }
}
