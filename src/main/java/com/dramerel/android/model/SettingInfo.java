/*
 * Models the User/myAccountInfo reply, requested with the uid under i. Info holds money, VIP flag,
 * phone, level, disable date and icon, all as strings from the keys n, v, a, l, d and icon.
 * getErrorString turns the status under s into a localized message.
 */
package com.dramerel.android.model;

import android.app.Application;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

/**
 *
 * <p>access setting 账户信息(设置)</p>
 *
 * @see BaseInput
 */
public class SettingInfo implements ErrorInfo{
    @SerializedName("s") public int error;

    @SerializedName("r") public Info info;

    /**
     * info is built here so that it is non-null even when r is missing from the reply.
     */
    public SettingInfo() {
        info = new Info();
    }

    /**
     * The seven trailing fields have no SerializedName, so Gson fills them only from JSON keys
     * spelled exactly like the field names. Otherwise they stay null until other code sets them.
     */
    public static class Info {
        @SerializedName(value = "n")
        public String money;

        @SerializedName(value = "v")
        public String isVIP;

        @SerializedName(value = "a")
        public String phone;

        @SerializedName(value = "l")
        public String level;

        @SerializedName(value = "d")
        public String disableDate;

        @SerializedName(value = "icon")
        public String icon;

        /** 我的账户界面（MyAccountActivity）另外用到的信息 */
        public String realName, cardIdNumber, bankNumber, VIPLeval, riskAssessment, isSuperVIP, VIPDeadLine;
    }
    @Override public int getErrorCode() {
        return error;
    }

    /**
     * Code 1001 maps to message_failed, and 4000, 2001 and 2000 map to their own messages.
     * Anything else, including 0 when s is absent, maps to toast_empty.
     */
    @Override public String getErrorString() {
        int result;
        Application app = Init.getApplication();
        switch (error) {
            case 1001:
                result = R.string.message_failed;
                break;
            case 4000:
                result = R.string.toast_argments_error;
                break;
            case 2001:
                result = R.string.toast_user_not_exist;
                break;
            case 2000:
                result = R.string.other_device_loaded_error;
                break;
            default:
                result = R.string.toast_empty;
                break;
        }
        return app.getString(result);
    }

    public static class Input extends BaseInput<Object> {

        @InputKey(name = "i") private int uid;

        private Input() {
            super("User/myAccountInfo", 1, Object.class, SettingInfo.class);
        }

        public static BaseInput<Object> buildInput(int uid) {
            Input input = new Input();
            input.uid = uid;
            return input;
        }

    }

}
