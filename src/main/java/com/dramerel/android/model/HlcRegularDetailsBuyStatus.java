/*
 * Checks the status of a regular order. buildInput sends a user id and an order id, both strings,
 * to "RegularInvest/eventStatus". The reply holds only an s code and an m text.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

public class HlcRegularDetailsBuyStatus implements ErrorInfo {

    @SerializedName("s")
    public int error;
    @SerializedName("m")
    public String errMsg;

    @Override
    public String getErrorString() {
        // Code 1000 reads toast_invest_success from resources; any other code returns errMsg as
        // sent.
        int mResourceId = R.string.toast_invest_success;
        if (error != 1000) {
            return errMsg;
        } else
            return Init.getApplication().getString(mResourceId);
    }

    @Override
    public int getErrorCode() {
        return error;
    }

    public static class Input extends BaseInput<Object> {

        @InputKey(name = "i")
        private String userid; //用户id
        @InputKey(name = "event_id")
        private String eventid; //订单id


        private Input() {
            super("RegularInvest/eventStatus", 1, Object.class,HlcRegularDetailsBuyStatus.class);
        }

        public static BaseInput<Object> buildInput(String userid, String eventid) {
            Input inp = new Input();
            inp.userid = userid;
            inp.eventid = eventid;
            return inp;
        }

    }
}
