/*
 * Reply and request for DealInvest/cancel: Input sends uid under i and deal_id under d. The reply
 * holds a status under s and a message under m.
 */
package com.dramerel.android.model;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

/**
 *
 * <p>access setting 预约取消</p>
 *
 * @see BaseInput
 */
public class SubscribeCancel implements ErrorInfo{

    @SerializedName("s") public int error;
    @SerializedName("m") public String msg;

    /**
     * Returns the server's m text as is, with no resource lookup, so it is null when the reply has
     * no m key.
     */
    @Override public String getErrorString() {
        return msg;
    }

    @Override public int getErrorCode() {
        return error;
    }


    public static class Input extends BaseInput<Object>{
        @InputKey(name = "i") private int uid;
        @InputKey(name = "d") private int deal_id;

        private Input(){
            super("DealInvest/cancel",1,Object.class,SubscribeCancel.class);
        }

        public static BaseInput<Object> buildInput(int uid, int deal_id){
            Input input = new Input();
            input.uid = uid;
            input.deal_id = deal_id;
            return input;
        }
    }
}
