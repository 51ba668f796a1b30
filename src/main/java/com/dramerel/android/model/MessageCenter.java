/*
 * Models the "Message/mlist" request and its reply, of which only the status code under "s" is
 * read into this class. MessageInfo is a separate shape for one message, with an id, a title, a
 * release time and a link. getErrorString maps the code to a string resource.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

public class MessageCenter implements ErrorInfo {
    @SerializedName("s")
    public int error;

    @Override
    public String getErrorString() {
        int id;
        // 1001 picks message_failed and 2000 picks message_user_has_logined_on_other_device; any
        // other code gives toast_empty.
        switch (error) {
            case 1001:
                id = R.string.message_failed;
                break;
            case 2000:
                id = R.string.message_user_has_logined_on_other_device;
                break;
            default:
                id = R.string.toast_empty;
                break;
        }
        return Init.getApplication().getString(id);
    }

    @Override
    public int getErrorCode() {
        return error;
    }

    public static class Input extends BaseInput<Object> {
        /**
         * The user id goes out under key "t" here, not "i" as in most requests of this package;
         * the message id uses "m".
         */
        @InputKey(name = "t")
        private int uid;
        @InputKey(name = "m")
        private int messageID;

        private Input() {
            super("Message/mlist", 1, Object.class,
                    MessageCenter.class);
        }

        public static BaseInput<Object> buildInput(int messageID, int uid) {
            Input input = new Input();
            input.messageID = messageID;
            input.uid = uid;
            return input;
        }
    }

    public static class MessageInfo {
        @SerializedName("i")
        public int messageID;
        @SerializedName("t")
        public String title;
        @SerializedName("p")
        public int releaseTime;
        @SerializedName("u")
        public String url;
    }
}
