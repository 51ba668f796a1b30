/*
 * Queries the result of one bank transfer: Input sends a user id under "i" and a transfer id under
 * "id" to CashedIn/queryCashedInResult, with this class passed to BaseInput next to the path. Gson
 * fills the fields from the short JSON keys. Unlike the beans that map codes to texts, the error
 * text here is the server's own "m" string, and the amount and time come back as strings inside
 * "r".
 */
package com.dramerel.android.model;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

/**
 * 银行转账结果封装类
 */
public class TransferResultBean implements ErrorInfo {

    @SerializedName("s")
    public int error;
    @SerializedName("m")
    public String msg;
    @SerializedName("r")
    public Data data = new Data();

    @Override
    public String getErrorString() {
        // Returns the server text as sent; it stays null when the reply has no "m" key.
        return msg;
    }

    @Override
    public int getErrorCode() {
        return error;
    }

    public static class Data {
        /**转账金额*/
        @SerializedName("cashed")
        public String cashed;
        /**转出时间*/
        @SerializedName("time")
        public String time;
    }



    public static class Input extends BaseInput<Object>{

        @InputKey(name = "i")
        private int uid;
        @InputKey(name = "id")
        private String id;

        /**
         * The private constructor means the factory below is the only way to get an Input, and it
         * fills both keyed fields.
         */
        private Input() {
            super("CashedIn/queryCashedInResult", 1, Object.class, TransferResultBean.class);
        }

        public static BaseInput<Object> buildInput(int uid, String id){
            Input input = new Input();
            input.uid = uid;
            input.id = id;
            return input;
        }
    }
}
