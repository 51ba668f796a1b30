/*
 * Reads a list of account log entries from "AccountLog/ilist". buildInput sends a user id and a
 * record id, which its comment says defaults to 0. Each r element becomes an Info with an id, a
 * date, an amount and a title. getErrorString knows fewer codes than the other replies.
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
 * Description:资金情况
 */
public class InvestRecordList implements ErrorInfo {
    @SerializedName("s")
    public int error;
    @SerializedName("r")
    public List<Info> info = new ArrayList<>();

    public static class Info {
        /**
         * 记录ID
         */
        @SerializedName("i")
        public int id;
        /**
         * These string fields start as empty strings, so a missing key shows as blank text instead
         * of null.
         */
        @SerializedName("d") //日期
        public String time = "";
        @SerializedName("m") //金额
        public String money = "";
        @SerializedName("t") //标题
        public String title = "";
    }

    /*****input****/
    public static class Input extends BaseInput<Object> {
        @InputKey(name = "i")
        private int uid; //用户id
        @InputKey(name = "id")
        private int id; //记录id,默认0

        private Input() {
            super("AccountLog/ilist", 1, Object.class,InvestRecordList.class);
        }

        public static BaseInput<Object> buildInput(int uid, int id) {
            Input inp = new Input();
            inp.uid = uid;
            inp.id = id; //默认加载
            return inp;
        }

    }

    @Override
    public String getErrorString() {
        int mResourceId = R.string.toast_empty;
        // Only 1001 has its own message here; 2000, 2001 and 4000, which other replies map, all
        // fall to toast_empty.
        switch (error) {
            case 1000:
                mResourceId = R.string.toast_empty;
                break;
            case 1001:
                mResourceId = R.string.toast_load_failed;
                break;
            default:
                mResourceId = R.string.toast_empty;
                break;

        }
        return Init.getApplication().getString(mResourceId);
    }

    @Override
    public int getErrorCode() {
        return error;
    }
}
