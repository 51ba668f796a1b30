/*
 * Response model for the "message/list" request: Input.buildInput fills the three request fields,
 * and the parsed reply carries code, msg and the notice list. getErrorCode and getErrorString
 * expose code and msg through ErrorInfo.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 消息列表
 */
public class MessagesList4
		implements ErrorInfo
{
    private static final long serialVersionUID = 4396910020667567629L;
    public String code;
    public String msg;

    @Override
    public String getErrorString() {
        return msg;
    }

    @Override
    public int getErrorCode() {
        // Null or empty code yields 0, so a missing code and "0" read the same; "1001" gives 1001,
        // and a non-numeric code makes Integer.parseInt throw NumberFormatException.
        return !TextUtils.isEmpty(code)?Integer.parseInt(code):0;
    }

    /**
     * Gson fills this list from the JSON key "data"; it starts empty rather than null.
     */
    @SerializedName(value = "data")
    public ArrayList<NoticeAndMesInfo>infoList = new ArrayList<>();

    public static class Input extends BaseInput<Object>
    {
        @InputKey(name = "messageId")
        private String messageId;

        @InputKey(name = "type")
        private String type;

        @InputKey(name = "messType")
        private String messType;

        protected Input() {
            super("message/list", 1, Object.class, MessagesList4.class);
        }

        public static BaseInput<Object> buildInput(String messageId, String type, String messType) {
            Input input = new Input();
            input.messageId = messageId;
            input.type = type;
            input.messType = messType;
            return input;
        }
    }

    /**
     * One notice or message of the list; read is 1 once the user has read it.
     */
    public static class NoticeAndMesInfo {
        public int id;
        public String title;
        public String content;
        public String time;
        public String url;
        public int read;
    }
}
