/*
 * Carries the reply of the "DealInvest/dealPinfo" request: a status code under key "s", a message
 * under "m" and subscription details under "r", including tips, limits, rate and the user's money.
 * A request comes from Input.buildInput with a user id and a product id, and the reply is parsed
 * into this class. getErrorString and getErrorCode then expose the message and code exactly as the
 * server sent them.
 */
package com.dramerel.android.model;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InvestSubscribeDetails implements ErrorInfo {
    @SerializedName("s")
    public int error;
    @SerializedName("m")
    public String errorMsg;
    @SerializedName("r")
    public Info info = new Info();

    @Override
    public String getErrorString() {
        return errorMsg;
    }

    @Override
    public int getErrorCode() {
        return error;
    }

    public class Info implements Serializable {
        @SerializedName("tips")
        public List<String> promptList = new ArrayList<>();
        /**
         * Fields without SerializedName are matched by their own names, so pid, title,
         * project_max_money, project_min_money, rate and user_money must arrive under exactly
         * those keys.
         */
        public String pid;
        public String title;
        public int project_max_money;
        public int project_min_money;
        public double rate;
        public String user_money;

    }

    public static class Input extends BaseInput<Object> {
        @InputKey(name = "i")
        private int userid;
        @InputKey(name = "p")
        private int productid;

        private Input() {
            super("DealInvest/dealPinfo", 1, Object.class, InvestSubscribeDetails.class);
        }

        /**
         * The constructor is private, so code outside this class gets an Input only through this
         * factory; the two ids go out under keys "i" and "p".
         */
        public static BaseInput<Object> buildInput(int userid, int productid) {
            Input input = new Input();
            input.userid = userid;
            input.productid = productid;
            return input;
        }
    }
}
