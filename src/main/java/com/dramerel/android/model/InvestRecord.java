/*
 * Lists a user's investment records. buildInput sends a user id to "Project/precord", and each
 * element of the r array becomes an Info with a name, dates, interest, principal, a description
 * and a state code. Dates and money stay strings as sent. getErrorString maps the s code to
 * bundled strings using the same table that HlcHome uses.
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
 * Description: 投资记录
 */
public class InvestRecord implements ErrorInfo {
    @SerializedName("s")
    public int error;
    @SerializedName("r")
    public List<Info> info = new ArrayList<>();

    public static class Info {
        @SerializedName("h")
        public String title; //名称
        @SerializedName("b")
        public String startTime; //开始时间
        /**
         * 结束时间
         */
        @SerializedName("p")
        public String endTime; //结束时间
        @SerializedName("r")
        public String interest; //利息
        @SerializedName("m")
        public String money; //本金
        @SerializedName("n")
        public String desc; //描述信息
        @SerializedName("s")
        public int state; //状态 1未开始 2收益中 3已结束
    }

    /*****input****/
    public static class Input extends BaseInput<Object> {
        @InputKey(name = "i")
        private int uid; //用户id

        private Input() {
            super("Project/precord", 1, Object.class,InvestRecord.class);
        }

        public static BaseInput<Object> buildInput(int uid) {
            Input inp = new Input();
            inp.uid = uid;
            return inp;
        }

    }

    @Override
    public String getErrorString() {
        // 1000 and unknown codes share toast_empty, so the string alone cannot tell a normal reply
        // from an unknown code.
        int mResourceId = R.string.toast_empty;
        switch (error) {
            case 1000:
                mResourceId = R.string.toast_empty;
                break;
            case 1001:
                mResourceId = R.string.toast_load_failed;
                break;
            case 2000:
                mResourceId = R.string.other_device_loaded_error;
                break;
            case 2001:
                mResourceId = R.string.toast_user_not_exist;
                break;
            case 4000:
                mResourceId = R.string.toast_argments_error;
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
