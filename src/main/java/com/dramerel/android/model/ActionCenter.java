/*
 * Describes the reply of the Activity/activityRecommend request, whose Input carries one user id
 * as a string under key i. The reply's status sits in error and its payload in info. info starts
 * as an empty Info, so readers need no null check when the r key is absent. getErrorString maps
 * the status to a localized message.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

public class ActionCenter implements ErrorInfo {

    private static final long serialVersionUID = 1L;

    @SerializedName("s")
    public int error;
    @SerializedName("r")
    public Info info = new Info();

    public static class Info {
        @SerializedName("l")
        public String photoUrl;
        @SerializedName("n")
        public String rewardCount;
        @SerializedName("t")
        public String rewardType;
        @SerializedName("f")
        public String inviteExplain;
        @SerializedName("c")
        public String rewardContent;
        @SerializedName("v")
        public int isSVIP;
    }

    @Override
    public String getErrorString() {
        int errorCode;
        // Codes 2000, 2001 and 4000 each get their own resource. Every other value, 0 included,
        // yields toast_empty.
        switch (error) {
            case 2000:
                errorCode = R.string.other_device_loaded_error;
                break;
            case 4000:
                errorCode = R.string.toast_argments_error;
                break;
            case 2001:
                errorCode = R.string.toast_user_not_exist;
                break;
            default:
                errorCode = R.string.toast_empty;
                break;
        }
        return Init.getApplication().getString(errorCode);
    }

    @Override
    public int getErrorCode() {
        return error;
    }

    public static class Input extends BaseInput<Object> {
        protected Input() {
            super("Activity/activityRecommend", 1, Object.class, ActionCenter.class);
        }

        @InputKey(name = "i")
        private String uid;

        /**
         * Fills the single field after construction; a null uid is stored as given.
         */
        public static BaseInput<Object> buildInput(String uid) {
            Input input = new Input();
            input.uid = uid;
            return input;
        }
    }
}
