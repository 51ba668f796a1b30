/*
 * Loads the details of one regular product. buildInput sends a user id and a product id, both
 * strings, to "RegularInvest/pinfo". Gson fills the r object into InvestRegularDetailModel, which
 * holds the rate, amounts, a coupon dialog's title and text, and a list of tips. Unlike the
 * replies that map codes through a table, getErrorString returns the server's m text on failure.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HlcRegularDetail implements ErrorInfo {
    @SerializedName("s")
    public int error;
    @SerializedName("m")
    public String errMsg;

    @SerializedName("r")
    public InvestRegularDetailModel detailModel;


    /*****input****/
    public static class Input extends BaseInput<Object> {
        @InputKey(name = "i")
        private String userid; //用户id
        @InputKey(name = "project_id")
        private String productid; //产品id


        private Input() {
            super("RegularInvest/pinfo", 1, Object.class,HlcRegularDetail.class);
        }

        /**
         * @param userid 用户id
         * @param productid 定期id
         * @return
         */
        public static BaseInput<Object> buildInput(String userid, String productid) {
            Input inp = new Input();
            inp.userid = userid;
            inp.productid = productid;
            return inp;
        }

    }

    public class InvestRegularDetailModel implements Serializable {
        @SerializedName("project_id")
        public String projectId;
        @SerializedName("title")
        public String title;
        @SerializedName("rate")
        public String rate;
        @SerializedName("money")
        public String money; //项目金额
        @SerializedName("left_invest_amount")
        public String leftInvestAmount; //剩余份数
        @SerializedName("current_money")
        public String currentMoney; //可投活期金额

        @SerializedName("about_coupon_title")
        public String dialogTitle;
        @SerializedName("about_coupon_content")
        public String dialogContent;

        @SerializedName("invest_tips")
        public List<String> remindtx = new ArrayList<>();
    }

    @Override
    public String getErrorString() {
        // Only code 1000 reads the bundled toast_login_success string; any other code returns
        // errMsg, which is null if the reply had no m key.
        int mResourceId = R.string.toast_login_success;
        if(error!=1000) {
            return errMsg;
        }else
            return Init.getApplication().getString(mResourceId);
    }

    @Override
    public int getErrorCode() {
        return error;
    }
}
