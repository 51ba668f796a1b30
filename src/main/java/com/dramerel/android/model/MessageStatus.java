/*
 * Wraps the "Message/updateMessageStatus" request, which sends a user id and a message id and
 * reads back only the status code. getErrorString turns that code into a string resource for
 * display.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

public class MessageStatus implements ErrorInfo {
    @SerializedName("s")
    public int error;

    @Override
    public String getErrorString() {
        int id;
        // 1001 maps to msg_all_read_already and 4000 to msg_all_read_fail, so the text shown for
        // 1001 tells the user everything was already read; every other code gives toast_empty.
        switch (error) {
            case 1001:
                id = R.string.msg_all_read_already;
                break;
            case 4000:
                id = R.string.msg_all_read_fail;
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
        @InputKey(name = "i")
        private int userid;
        @InputKey(name = "m")
        private int msgid;

        private Input() {
            super("Message/updateMessageStatus", 1, Object.class,
                    MessageStatus.class);
        }

        /**
         * The ids go out under "i" for the user and "m" for the message.
         */
        public static BaseInput<Object> buildInput(int userid, int msgid) {
            Input input = new Input();
            input.userid = userid;
            input.msgid = msgid;
            return input;
        }
    }
}
