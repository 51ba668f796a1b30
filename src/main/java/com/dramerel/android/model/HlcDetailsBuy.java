/*
 * Carries one invest request and its reply. Input.buildInput puts a user id, a product id and an
 * amount into a request for the "Invest/action" path. The reply is read into HlcDetailsBuy, and
 * its r value lands in eventid. getErrorString and getErrorCode return the server's m text and s
 * code unchanged, with no local mapping.
 */
package com.dramerel.android.model;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

public class HlcDetailsBuy implements ErrorInfo {
    /******back data*****/
    @SerializedName("s")
    public int error;
    /**
     * Filled from the r key of the reply; it stays 0 when the key is absent, because Gson leaves a
     * primitive field at its default.
     */
    @SerializedName("r")
    public int eventid;
    @SerializedName("m")
    public String msg;
    /****end back data***/
    @Override
    public String getErrorString() {
        return msg;
    }

    @Override
    public int getErrorCode() {
        return error;
    }

    /*****input****/
    public static class Input extends BaseInput<Object> {

        @InputKey(name = "i")
        private int userid; //用户id
        @InputKey(name = "p")
        private int productid; //产品id
        @InputKey(name = "m")
        private int investmoney; //投资金额


        /**
         * Private, so a request can only come from buildInput; it names this class as the reply
         * type for the path it passes to BaseInput.
         */
        private Input() {
            super("Invest/action", 1, Object.class,HlcDetailsBuy.class);
        }

        /**
         * @param userid 用户id
         * @param productid 产品id
         * @param investmoney 投资金额
         * @return
         */
        public static BaseInput<Object> buildInput(int userid, int productid, int investmoney) {
            Input inp = new Input();
            inp.userid = userid;
            inp.productid = productid;
            inp.investmoney = investmoney;
            return inp;
        }

    }
}
