/*
 * Models the CashActivity/myCashSignInfoNew reply, requested with a signInId under q and a uid
 * under i. Info gathers the title, content, totals and counts as strings, plus a list of
 * RewardHistoryList rows. Each row holds a date, time, amount, show flag and id. getErrorString
 * picks a localized message from the status under s.
 */
package com.dramerel.android.model;

import android.app.Application;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>access setting 打赏历史(CashActivity/myCashSignInfoNew)</p>
 *
 * @see BaseInput
 */
public class RewardHistory implements ErrorInfo{

    private static final long serialVersionUID = 1L;

    @SerializedName("s") public int error;

    @SerializedName("r") public Info info;

    /**
     * Creating info here, and the list inside Info's constructor, keeps both non-null when Gson
     * builds the object and the reply omits r or l.
     */
    public RewardHistory() {
        info = new Info();
    }

    public static class RewardHistoryList {
        @SerializedName(value="d")
        public String signInDate;

        @SerializedName(value="t")
        public String signInTime;

        @SerializedName(value="j")
        public String packetMoney;

        /**
         * The key s is reused inside each row for isShowQmark. It sits in a different JSON object
         * from the outer s status, so the two keys do not clash.
         */
        @SerializedName(value="s")
        public int isShowQmark;

        @SerializedName(value="q")
        public int signInId;
    }

    public static class Info {

        @SerializedName(value="title")
        public String title;

        @SerializedName(value="content")
        public String content;

        @SerializedName(value="a")
        public String rewardTotal;

        @SerializedName(value="c")
        public String moreMoney;

        @SerializedName(value="h")
        public String rewardedCounts;

        @SerializedName(value="l")
        public List<RewardHistoryList> rewardHistoryList;

        public Info() {
            rewardHistoryList = new ArrayList<RewardHistoryList>();
        }
    }

    /**
     * Only 4000, 2000 and 2001 have their own messages, and any other code gives toast_empty. Note
     * that 2000 uses message_user_has_logined_on_other_device, not the other_device_loaded_error
     * used by several sibling replies.
     */
    @Override public String getErrorString() {
        int result;
        Application app = Init.getApplication();
        switch (error) {
            case 4000:
                result = R.string.toast_argments_error;
                break;
            case 2000:
                result = R.string.message_user_has_logined_on_other_device;
                break;
            case 2001:
                result = R.string.toast_user_not_exist;
                break;
            default:
                result = R.string.toast_empty;
                break;
        }
        return app.getString(result);

    }

    @Override public int getErrorCode() {
        return error;
    }

    public static class Input extends BaseInput<Object> {

        @InputKey(name = "q") private int signInId;
        @InputKey(name = "i") private int uid;

        protected Input() {
            super("CashActivity/myCashSignInfoNew", 1, Object.class, RewardHistory.class);
        }

        /**
         * Both parameters are int, so passing uid and signInId in swapped order still compiles
         * without error. signInId comes first and is stored under q, and uid under i.
         */
        public static BaseInput<Object> buildInput(int signInId, int uid) {
            Input input = new Input();
            input.signInId = signInId;
            input.uid = uid;
            return input;
        }
    }

}
