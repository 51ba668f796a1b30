/*
 * Models the CashActivity/sign reply, requested with the uid under i. SignInInfo carries person
 * counts and sums as strings, a list of rule lines under rule, and a sign-in flag under q.
 * getErrorString maps the status under s to a localized message.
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
 * <p>access settting [打赏首页]打赏首页信息(CashActivity/sign)</p>
 *
 * @see BaseInput
 */
public class SignIn implements ErrorInfo {

    @SerializedName("s") public int error;
    @SerializedName("r") public SignInInfo info;

    /**
     * info is created here so that callers see a non-null SignInInfo, with an empty remindTx list,
     * when the reply lacks r.
     */
    public SignIn() {
        info = new SignInInfo();
    }

    /**
     * Unlike the other nested result types, SignInInfo is an inner class rather than a static one.
     * Every instance is therefore tied to an enclosing SignIn, and the constructor above creates
     * it through that instance.
     */
    public class SignInInfo {
        @SerializedName(value = "t") public String todayPersons;
        @SerializedName(value = "y") public String yesterdayPersons;
        @SerializedName(value = "m") public String yesterdayTotalSum;
        @SerializedName(value = "a") public String yesterdayCounts;
        @SerializedName(value = "c") public String moreInvest;
        @SerializedName(value = "rule")public List<String> remindTx;
        @SerializedName(value = "q") public String isSignIn;

        public SignInInfo() {
            remindTx = new ArrayList<>();
        }

    }

    /**
     * Code 2000 uses message_user_has_logined_on_other_device. Codes other than 4000, 2001 and
     * 2000 give toast_empty.
     */
    @Override public String getErrorString() {
        int result;
        Application app = Init.getApplication();
        switch (error) {
            case 4000:
                result = R.string.toast_argments_error;
                break;
            case 2001:
                result = R.string.toast_user_not_exist;
                break;
            case 2000:
                result = R.string.message_user_has_logined_on_other_device;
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

        @InputKey(name = "i") private int uid;

        private Input() {
            super("CashActivity/sign", 1, Object.class, SignIn.class);
        }

        public static BaseInput<Object> buildInput(int uid) {
            Input input = new Input();
            input.uid = uid;
            return input;
        }

    }

}
