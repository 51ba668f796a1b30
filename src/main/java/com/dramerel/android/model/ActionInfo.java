/*
 * Holds the reply of the User/realNameShow request, which Input builds with no parameters. The
 * payload nests two groups. set holds three texts (left, middle, right), each with an int type.
 * success holds the same three slots read from coupon_-prefixed keys, plus tips, an image, an
 * email and a send text. Info, SetInfo and SuccessInfo are each Serializable with their own
 * version id, like the outer class through ErrorInfo.
 */
package com.dramerel.android.model;

import com.telverix.init.net.core.BaseInput;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ActionInfo implements ErrorInfo {

    private static final long serialVersionUID = 1L;

    @SerializedName("s")
    public int error;

    @SerializedName("r")
    public Info info = new Info();

    public static class Info implements Serializable {
        private static final long serialVersionUID = 1L;
        @SerializedName("set")
        public SetInfo set = new SetInfo();
        @SerializedName("success")
        public SuccessInfo success = new SuccessInfo();
    }

    public static class SetInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        @SerializedName("l")
        public String left;
        @SerializedName("m")
        public String middle;
        @SerializedName("r")
        public String right;
        /**
         * The type fields default to 0, which stays in place when the reply leaves out lt, mt or
         * rt.
         */
        @SerializedName("lt")
        public int leftType = 0;
        @SerializedName("mt")
        public int middleType = 0;
        @SerializedName("rt")
        public int rightType = 0;

    }

    public static class SuccessInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        @SerializedName("tip")
        public List<String> tips;
        @SerializedName("img")
        public String img;
        @SerializedName("email")
        public String email;
        @SerializedName("send")
        public String send;
        @SerializedName("coupon_l")
        public String left;
        @SerializedName("coupon_m")
        public String middle;
        @SerializedName("coupon_r")
        public String right;
        @SerializedName("coupon_lt")
        public int leftType = 0;
        @SerializedName("coupon_mt")
        public int middleType = 0;
        @SerializedName("coupon_rt")
        public int rightType = 0;

    }

    @Override
    public String getErrorString() {
        // Returns an empty string for every status, so callers showing it get no text; only
        // getErrorCode tells failures apart.
        return "";
    }

    @Override
    public int getErrorCode() {
        return error;
    }

    public static class Input extends BaseInput<Object> {
        protected Input() {
            super("User/realNameShow", 1, Object.class, ActionInfo.class);
        }

        public static BaseInput<Object> buildInput() {
            Input input = new Input();
            return input;
        }
    }
}
