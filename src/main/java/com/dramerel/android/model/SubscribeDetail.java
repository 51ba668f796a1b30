/*
 * Models the DealInvest/info reply, requested with uid under i and deal_id under d. Info holds a
 * cancel flag as an int, and number and money as strings.
 */
package com.dramerel.android.model;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *
 * <p>access setting 预约详情</p>
 *
 * @see BaseInput
 */

public class SubscribeDetail implements ErrorInfo{

    @SerializedName("s") public int error;
    @SerializedName("m")public String msg;
    @SerializedName("r") public Info info;

    /**
     * info is created here so that a reply without r still gives a non-null Info.
     */
    public SubscribeDetail() {
        info = new Info();
    }
    /**
     * Passes the server's m text through unchanged, so the result is null when the reply has no m.
     */
    @Override public String getErrorString() {
        return msg;
    }

    @Override public int getErrorCode() {
        return error;
    }

    /**
     * Implementing Serializable lets an Info be put into an Intent or Bundle on its own.
     */
    public static class Info  implements Serializable{
        @SerializedName("cancel")public int cancel;
        @SerializedName("number")public String number;
        @SerializedName("money")public String money;

    }

    public static class Input extends BaseInput<Object>{
        @InputKey(name = "i") private int uid;
        @InputKey(name = "d") private int deal_id;

        private Input(){
            super("DealInvest/info",1,Object.class,SubscribeDetail.class);
        }

        public static BaseInput<Object> buildInput(int uid, int deal_id){
            Input input = new Input();
            input.uid = uid;
            input.deal_id = deal_id;
            return input;
        }
    }
}
