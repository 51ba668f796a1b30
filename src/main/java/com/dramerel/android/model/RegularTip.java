/*
 * Models the reply to RegularProject/tips, which carries a status under s and a title and content
 * pair under r. Input carries only the uid, here as a String under key i. getErrorString resolves
 * a fixed message for the status through the Application from Init.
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
 * <p>access setting 活期投资 温馨提示</p>
 *
 * @see BaseInput
 */
public class RegularTip implements ErrorInfo{

    @SerializedName("s")
    public int error;
    @SerializedName("r")
    public ResultInfo result;

    /**
     * Creating result here means a reply without r still yields a non-null ResultInfo, whose title
     * and content stay null.
     */
    public RegularTip(){
        result = new ResultInfo();
    }

    /**
     * Only status 1000 has its own message, toast_indetify_success. Any other value, including 0
     * when s is absent from the reply, gives toast_error_get_info.
     */
    @Override public String getErrorString() {
        int result;
        Application app = Init.getApplication();
        switch (error) {
            case 1000:
                result = R.string.toast_indetify_success;
                break;
            default:
                result = R.string.toast_error_get_info;
                break;
        }
        return app.getString(result);
    }

    @Override public int getErrorCode() {
        return error;
    }

    public static class ResultInfo {
        @SerializedName("content")public String content;
        @SerializedName("title")public String title;
    }

    public static class Input extends BaseInput<Object>{

        @InputKey(name="i")private String uid;

        protected Input(){
            super("RegularProject/tips",1,Object.class,RegularTip.class);
        }
        public static BaseInput<Object> buildInput(String uid){
            Input input = new Input();
            input.uid = uid;
            return input;
        }
    }

}
