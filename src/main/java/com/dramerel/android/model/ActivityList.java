/*
 * Models the Activity/activityList request, sent with a user id under key i, and its reply. The
 * reply is a status plus an InfoList wrapper whose l array becomes Info entries. Each entry has an
 * id, webUrl, imgUrl, a share type, and width and height as strings.
 */
package com.dramerel.android.model;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityList implements ErrorInfo {

    @SerializedName("s")
    public int error;
    @SerializedName("r")
    public InfoList infoList;

    public static class InfoList implements Serializable {
        @SerializedName("l")
        public List<Info> infos = new ArrayList<>();
    }

    public static class Info implements Serializable {
        @SerializedName("n")
        public int activityId;
        @SerializedName("u")
        public String webUrl;
        @SerializedName("i")
        public String imgUrl;
        @SerializedName("l")
        public int shareType;
        @SerializedName("x")
        public String width;
        @SerializedName("y")
        public String height;
    }

    @Override
    public String getErrorString() {
        // The switch has only a default branch, so the result is null for every status.
        switch (error) {
            default:
                return null;
        }
    }

    @Override
    public int getErrorCode() {
        return error;
    }

    public static class Input extends BaseInput<Object> {
        @InputKey(name = "i")
        private String userId;

        protected Input() {
            super("Activity/activityList", 1, Object.class, ActivityList.class);
        }

        public static BaseInput<Object> buildInput(String uid) {
            Input input = new Input();
            input.userId = uid;
            return input;
        }
    }
}
