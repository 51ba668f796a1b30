/*
 * Pairs the message-list response with its request input. Input.buildInput fills the last message
 * id and user id, which are sent under keys "m" and "i" to "Message/mlist". The response is parsed
 * into MessageList, with messages under "l" and the error code under "s". The error string is the
 * same default resource whatever the code.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageList implements ErrorInfo, Serializable {
    private static final long serialVersionUID = -4915842877832624514L;

    @SerializedName("l")
    public List<MessageInfo> messages = new ArrayList<MessageInfo>();

    @SerializedName("s")
    public int                           error;

    @Override
    public int getErrorCode() {
        return error;
    }

    @Override
    public String getErrorString() {
        // Ignores the error value and always returns the one default message resource.
        return Init.getApplication().getString(R.string.hlc_error_string_default);
    }

    public static class Input extends BaseInput<com.dramerel.android.model.MessageList> implements
            Serializable {

        @InputKey(name = "m")
        private int               lastMessageId;
        @InputKey(name = "i")
        private int               uid;

        /**
         * The constructor is private, so this factory is the only way to build an Input.
         */
        public static BaseInput buildInput(int messageId, int uid) {
            Input input = new Input();
            input.lastMessageId = messageId;
            input.uid = uid;
            return input;
        }

        private Input() {
            // Passes the endpoint path and the response class the result is parsed into.
            super("Message/mlist", 1,
                    com.dramerel.android.model.MessageList.class);
        }
    }

    public static class MessageInfo implements Serializable {

        @SerializedName("t")
        public String title;

        @SerializedName("i")
        public int    messageID;

        @SerializedName("p")
        public int    releaseTime;

        @SerializedName("u")
        public String url;
    }
}
