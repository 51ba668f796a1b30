/*
 * Represents the "Message/newsList" request and its reply: a status code and a list of Info
 * entries under "l". Each entry gives a type, a source id, a message id, a time and a title. Input
 * takes a message id and a user id string, and buildInput is the step that fills them.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

import java.util.ArrayList;
import java.util.List;

public class MessagesList implements ErrorInfo {
    private static final long serialVersionUID = 1L;
    @SerializedName("s")
    public int error;
    @SerializedName("l")
    public List<Info> infoList = new ArrayList<>();

    @Override
    public String getErrorString() {
        int id;
        // Only 1001 has its own message, toast_load_failed; all other codes yield toast_empty.
        switch (error) {
            case 1001:
                id = R.string.toast_load_failed;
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
        @InputKey(name = "m")
        private int messageId;
        @InputKey(name = "i")
        private String uid;

        protected Input() {
            super("Message/newsList", 1, Object.class,
                    MessagesList.class);
        }

        /**
         * messageId goes under "m" and the string uid under "i".
         */
        public static BaseInput<Object> buildInput(int messageId, String uid) {
            Input input = new Input();
            input.messageId = messageId;
            input.uid = uid;
            return input;
        }
    }

    public static class Info {
        @SerializedName("c")
        public int msgType;
        @SerializedName("d")
        public String sourceId;
        @SerializedName("i")
        public int messageId;
        @SerializedName("p")
        public String messageTime;
        @SerializedName("t")
        public String messageTitle;
    }
}
