/*
 * Fetches a list of account records: buildInput picks one of three AccountLog commands by tab
 * number and sends the user id with an id. The reply's r array becomes a list of Info rows with
 * time, money and recharge-type fields. getErrorString maps only code 1001 to its own text.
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
 * 充值、提现、购买记录
 */
public class RecordList implements ErrorInfo {

	public static final int TYPE_BANK_CARD = 1;//支付类型，1是银行卡支付
	public static final int TYPE_CREDIT_CARD = 2;//2是信用卡支付

    @SerializedName("s")
    public int error;
    @SerializedName("r")
    public List<Info> info = new ArrayList<Info>();

    @Override
    public String getErrorString() {
        int msg = R.string.toast_empty;
        switch (error) {
            case 1001:
                msg = R.string.toast_load_failed;
                break;

        }
        return Init.getApplication().getString(msg);
    }

    @Override
    public int getErrorCode() {
        return error;
    }

    public static class Info {
        @SerializedName("i")
        public int id;
        @SerializedName("d")
        public String time = "";
        @SerializedName("m")
        public String money = "";
        @SerializedName("t")
        public String rechargeType="";//支付类型，1是银行卡支付，2是信用卡支付
        @SerializedName("c")
        public String rechargeTypeDescription = "";
        @SerializedName("l")
        public String rechargeTypeSupplementaryParameters="";
    }

    public static class Input extends BaseInput<Object> {
        @InputKey(name = "i")
        private int uid;
        @InputKey(name = "id")
        private int id;

        private Input(String cmd) {
            super(cmd, 1, Object.class, RecordList.class);
        }

        /**
         * tab must be 3, 4 or 5, the only values given a command: 3 selects AccountLog/plist, 4
         * rlist and 5 wlist, and the same Input class serves all three.
         */
        public static BaseInput<Object> buildInput(int uid, int id, int tab) {
            Input input = null;
            switch (tab) {
                case 3:
                    input = new Input("AccountLog/plist");
                    break;
                case 4:
                    input = new Input("AccountLog/rlist");
                    break;
                case 5:
                    input = new Input("AccountLog/wlist");
                    break;
            }
            input.uid = uid;
            input.id = id;
            return input;
        }


    }
}
