/*
 * Fetches a user's coupon list. buildInput sends a user id string to "RegularInvest/clist", and
 * the list inside the r object becomes CouponModel entries. compareTo sorts the entries by money,
 * largest first. isChoose has no SerializedName, so Gson matches it by its field name.
 * getErrorString returns errMsg unless the code is 1000.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

import java.util.ArrayList;
import java.util.List;

public class InvestRegularCoupon implements ErrorInfo {

    @SerializedName("s")
    public int error;
    @SerializedName("m")
    public String errMsg;

    @SerializedName("r")
    public Info info;

    public class Info{
        @SerializedName("list")
        public List<CouponModel> coupons = new ArrayList<>();
    }

    public class CouponModel implements Comparable<CouponModel> {
        @SerializedName("coupon_id")
        public String couponId;
        @SerializedName("money")
        public int money;
        @SerializedName("invest_amount")
        public int investAmount;//已投金额
        @SerializedName("fresh")
        public int isFresh;//新手专享是1,其余是0

        public boolean isChoose;//表示是否选中

        // orders by money, largest first
        @Override
        public int compareTo(CouponModel another) {
            // Boxing lets Integer.compareTo do the comparison with the operands swapped; for
            // example, this coupon at 50 against another at 20 gives a negative result, so the 50
            // coupon sorts first.
            Integer iMoney = money;
            Integer anotherMoney = another.money;
            return anotherMoney.compareTo(iMoney);
        }
    }
    @Override
    public String getErrorString() {
        // Code 1000 gives the bundled toast_login_success string; any other code returns the
        // server's errMsg.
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

    public static class Input extends BaseInput<Object> {
        @InputKey(name = "i")
        private String userid; //用户id
        private Input() {
            super("RegularInvest/clist", 1, Object.class,InvestRegularCoupon.class);
        }
        /**
         * @param userid 用户id
         * @return
         */
        public static BaseInput<Object> buildInput(String userid) {
            Input inp = new Input();
            inp.userid = userid;
            return inp;
        }
    }
}
