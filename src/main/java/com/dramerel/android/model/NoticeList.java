/*
 * Holds the "Message/noticeList" request and reply: a status code plus a list of Info notices
 * under "l". Each notice has an id, a time, a title, a link, an image address and a read flag.
 * Input takes a notice id and a user id string. getErrorString picks toast_load_failed for 1001
 * and toast_empty for every other code.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

import java.util.ArrayList;
import java.util.List;

public class NoticeList implements ErrorInfo {
    private static final long serialVersionUID = 1L;
    @SerializedName("s")
    public int error;
    @SerializedName("l")
    public List<Info> infoList = new ArrayList<>();

    @Override
    public String getErrorString() {
        int id;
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
        /**
         * noticeId goes under "m" and userId under "i", the same keys MessagesList uses for its
         * message id and user id.
         */
        @InputKey(name = "m")
        private int noticeId;
        @InputKey(name = "i")
        private String userId;

        protected Input() {
            super("Message/noticeList", 1, Object.class,
                    NoticeList.class);
        }

        public static BaseInput<Object> buildInput(int noticeId, String userId) {
            Input input = new Input();
            input.noticeId = noticeId;
            input.userId = userId;
            return input;
        }
    }

    public static class Info {
        @SerializedName("i")
        public int noticeId;
        @SerializedName("p")
        public String noticeTime;
        @SerializedName("t")
        public String noticeTitle;
        @SerializedName("u")
        public String noticeUrl;
        /**
         * The image address comes from key "m" and the link from "u".
         */
        @SerializedName("m")
        public String noticePhotoAddress;
        /**
         * Key "s" here is the read flag inside a notice entry; it does not clash with the status
         * code under "s" at the top level because the two sit in different JSON objects.
         */
        @SerializedName("s")
        public boolean isRead;
    }

}
