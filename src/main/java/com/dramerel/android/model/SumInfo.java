/*
 * Models the Project/tradeAmount reply, whose r key holds the total as a string in sum. Input has
 * no keyed fields.
 */
package com.dramerel.android.model;

import android.app.Application;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

/**
 * <p>access setting[登陆]成功交易总额</p>
 *
 * @see BaseInput
 */
public class SumInfo implements ErrorInfo  {

    private static final long serialVersionUID = 1L;

    @SerializedName("s") public int error;
    @SerializedName("r") public String sum;

    /**
     * Ignores error and always returns message_success, so a failed status is visible only through
     * getErrorCode.
     */
    @Override public String getErrorString() {
        Application app = Init.getApplication();
        int result = R.string.message_success;
        return app.getString(result);
    }

    @Override public int getErrorCode() {
        return error;
    }

    public static class Input extends BaseInput<Object>{

        protected Input(){
            super("Project/tradeAmount",1,Object.class,SumInfo.class);
        }

        public static BaseInput<Object> buildInput(){
            Input input = new Input();
            return input;
        }
    }

}
