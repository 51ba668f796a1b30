/*
 * Coupon list reply for a product and amount. Input carries productId and money, and the parsed
 * reply exposes its coupons as Data items in lists, plus code and message for error handling.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */

public class ChooseCoupon implements ErrorInfo {

    private static final long serialVersionUID = 954529175188747057L;
    public String code;
    public String msg;
    /**
     * Gson fills this field from the JSON key data. It starts empty, so a reply without that key
     * leaves an empty list instead of null.
     */
    @SerializedName("data")
    public List<Data> lists = new ArrayList<>();

    @Override
    public String getErrorString() {
        return this.msg;
    }

    @Override
    public int getErrorCode() {
        // A null or empty code gives 0. Otherwise parseInt runs, and it throws on text that is not
        // a number.
        if (!TextUtils.isEmpty(code))
            return Integer.parseInt(code);
        return 0;
    }

    public static class Input extends BaseInput<Object> {
        private Input() {
            super("activity/getCouponListForRegularInvest", 1, Object.class, ChooseCoupon.class);
        }

        public static BaseInput<Object> buildInput(String productId, String money) {
            Input input = new Input();
            input.productId = productId;
            input.money = money;
            return input;
        }

        @InputKey(name = "productId")
        private String productId;
        @InputKey(name = "money")
        private String money;

    }

    /**
     * One coupon entry. Every value, including rate and days, is kept as text, and projectIds is a
     * string array.
     */
    public static class Data implements Serializable {
        private static final long serialVersionUID = 7430553573414316784L;
        public String id;
        public String range;
        public String days;

        public String[] projectIds;
        public String rate;
        public String expired;
        public String source;
        public String limitm;
        public String couponType;
        public String projectType;

    }

}
