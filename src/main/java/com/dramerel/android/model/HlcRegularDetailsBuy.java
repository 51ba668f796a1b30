/*
 * Places a buy order for a regular product. buildInput packs the user and product ids, the share
 * count, the amount taken from current holdings and a coupon id into a request for
 * "RegularInvest/action". The reply's r object carries the new order's event_id. getErrorString
 * returns the server text unless the code is 1000.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

public class HlcRegularDetailsBuy implements ErrorInfo {

    @SerializedName("s")
    public int error;
    @SerializedName("m")
    public String errMsg;
    @SerializedName("r")
    public Info r;

    public class Info {
        @SerializedName("event_id")
        public int eventId;
    }
    @Override
    public String getErrorString() {
        // Code 1000 gives the bundled toast_load_success string; any other code passes errMsg
        // through unchanged.
        int mResourceId = R.string.toast_load_success;
        if(error!=1000) {
            return errMsg;
        }else
            return Init.getApplication().getString(mResourceId);
    }

    @Override
    public int getErrorCode() {
        return error;
    }

    public static class Input extends BaseInput<Object> {

        @InputKey(name = "i")
        private String userid; //用户id
        @InputKey(name = "project_id")
        private String productid; //产品id
        @InputKey(name = "money")
        private int investmoney; //投资份数
        @InputKey(name = "c_money")
        private int investCurrentMoney; //定期投活期的金额
        @InputKey(name = "coupon_id")
        private int couponId;

        private Input() {
            super("RegularInvest/action", 1, Object.class,HlcRegularDetailsBuy.class);
        }

        /**
         * @param userid 用户id
         * @param productid 产品id
         * @param investmoney 投资份数
         * @param investCurrentMoney 投活期金额
         * @param couponId 现金券id
         * @return
         */
        public static BaseInput<Object> buildInput(String userid, String productid, int investmoney, int investCurrentMoney, int couponId) {
            Input inp = new Input();
            inp.userid = userid;
            inp.productid = productid;
            inp.investmoney = investmoney;
            inp.investCurrentMoney = investCurrentMoney;
            inp.couponId = couponId;
            return inp;
        }
    }
}
