/*
 * Submits an online subscription. buildInput sets a user id, a project id and an amount for
 * "DealInvest/dealAction", and the reply's r value is read as the int order id. The ErrorInfo
 * getters return the server's s code and m text without any local mapping.
 */
package com.dramerel.android.model;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

public class InvestSubscribe implements ErrorInfo{

    @SerializedName("s")
    public int error;

    @SerializedName("m")
    public String errorMsg;

    @SerializedName("r")
    public int eventId; //订单id

    @Override
    public String getErrorString() {
        return errorMsg;
    }

    @Override
    public int getErrorCode() {
        return error;
    }

    /*****input****/
    public static class Input extends BaseInput<Object> {

        @InputKey(name = "i")
        private int userId; //用户id

        @InputKey(name = "p")
        private int projectId; //产品id

        @InputKey(name = "m")
        private int investMoney; //认购金额

        private Input() {
            super("DealInvest/dealAction", 1, Object.class,InvestSubscribe.class);
        }

        /**
         * 线上认购
         * @param userId
         * @param projectId
         * @param investMoney
         * @return
         */
        public static BaseInput<Object> buildInput(int userId, int projectId, int investMoney) {
            Input inp = new Input();
            inp.userId = userId;
            inp.projectId = projectId;
            inp.investMoney = investMoney;
            return inp;
        }

    }
}
