/*
 * Loads a user's redemption records: Input sends the user id under key i to Active/redeemLists,
 * and the reply's r array becomes a list of Redeem rows with id, account, title, a flag, profit
 * and premoney. getErrorString maps only code 2001 to specific text and gives toast_empty
 * otherwise.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 领取记录
 */
public class RedeemList implements ErrorInfo {

    @SerializedName("s")
    public int error;
    @SerializedName("r")
    public List<Redeem> redeems = new ArrayList<Redeem>();

    @Override
    public String getErrorString() {
        int msg = R.string.toast_empty;
        switch (error) {
            case 2001:
                msg = R.string.toast_user_not_exist;
                break;

        }
        return Init.getApplication().getString(msg);
    }

    @Override
    public int getErrorCode() {
        return error;
    }

    public static class Redeem {
        @SerializedName("i")
        public int id;
        @SerializedName("a")
        public String account;
        @SerializedName("t")
        public String title;
        /**
         * An int flag from key c, while the money-like fields stay strings.
         */
        @SerializedName("c")
        public int isredeem;
        @SerializedName("r")
        public String profit;
        @SerializedName("w")
        public String premoney;
    }


    public static class Input extends BaseInput<Object> {
        @InputKey(name = "i")
        private int uid;

        private Input() {
            super("Active/redeemLists", 1, Object.class, RedeemList.class);
        }

        /**
         * Returns a raw BaseInput, unlike the BaseInput<Object> of the other models, so assigning
         * it to a typed variable gives an unchecked warning.
         */
        public static BaseInput buildInput(int uid) {
            Input input = new Input();
            input.uid = uid;
            return input;
        }

    }
}
