package com.dramerel.android.model;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;

import java.io.Serializable;

/**
 * Request parameters for the message list endpoint. The fields are sent under the InputKey names
 * "m" and "i".
 */
public class MessageList$Input extends BaseInput<com.dramerel.android.model.MessageList> implements
        Serializable {

    @InputKey(name = "m")
    private int               lastMessageId;
    @InputKey(name = "i")
    private int               uid;

    /**
     * The constructor is private, so this is the only way to build an input.
     */
    public static BaseInput buildInput(int messageId, int uid) {
        MessageList$Input input = new MessageList$Input();
        input.lastMessageId = messageId;
        input.uid = uid;
        return input;
    }

    private MessageList$Input() {
        // Sets the endpoint path and the type the response is parsed into.
        super("Message/mlist", 1,
                com.dramerel.android.model.MessageList.class);
    }
}
