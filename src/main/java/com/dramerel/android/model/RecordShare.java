/*
 * Reports a share back to the server: Input sends the user id, an activity id and a share type to
 * Activity/activityShareReturn, and the reply carries only a status code. getErrorString maps
 * 2000, 2001 and 4000 to their strings and gives toast_empty for any other code.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

public class RecordShare implements ErrorInfo {

    private static final long serialVersionUID = 1L;
    @SerializedName("s")
    public int error;

    @Override
    public String getErrorString() {
        int msg = R.string.toast_empty;
        switch (error) {

            case 2000:
                msg = R.string.other_device_loaded_error;
                break;
            case 2001:
                msg = R.string.toast_user_not_exist;
                break;
            case 4000:
                msg = R.string.toast_argments_error;
                break;

        }

        return Init.getApplication().getString(msg);
    }

    @Override
    public int getErrorCode() {
        return error;
    }


    public static class Input extends BaseInput<Object> {
        /**
         * Here the user id is a String, unlike the int uid in the other inputs, so buildInput
         * takes it as text.
         */
        @InputKey(name = "i")
        private String uid;
        @InputKey(name = "n")
        private int activeId;
        @InputKey(name = "t")
        private String shareType;

        /**
         * Protected rather than private, so subclasses and classes in this package can also
         * construct it.
         */
        protected Input() {
            super("Activity/activityShareReturn", 1, Object.class, RecordShare.class);
        }

        public static BaseInput<Object> buildInput(String uid, int id, String share_type) {
            Input input = new Input();
            input.uid = uid;
            input.activeId = id;
            input.shareType=share_type;
            return input;
        }

    }

}
