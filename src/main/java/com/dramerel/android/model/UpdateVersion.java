/*
 * Checks for a newer app build. Input sends the current version code under "v" and a channel
 * string under "q" to AboutApp/updateCheckAndroid. The reply's "r" object fills UpdateInfo with a
 * download location, a version name, a size, a status and a list of change notes. Per the field
 * note, status 0 means none, 1 normal, 2 prompt update and 3 forced update. The error text is
 * fixed and does not depend on the code.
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

/**
 * 版本更新
 *
 */
public class UpdateVersion implements ErrorInfo {

    @Override
    public String getErrorString() {
        int resId;
        // No switch on error here: every code, success values included, yields toast_empty.
        resId = R.string.toast_empty;

        return Init.getApplication().getString(resId);
    }

    @Override
    public int getErrorCode() {
        return error;
    }

    private static final long serialVersionUID = 1L;
    @SerializedName("s")
    public int error;
    @SerializedName("r")
    public UpdateInfo info = new UpdateInfo();

    public static class UpdateInfo implements Serializable {


        private static final long serialVersionUID = 1L;

        /**
         * 下载地址
         */
        @SerializedName("download")
        public String downLoad;
        /**
         * app Version
         */
        @SerializedName("version")
        public String versionName;
        /**
         * 状态 0 没有、1 正常、2 提示更新、3强制更新
         */
        @SerializedName("status")
        public int status;
        /**
         * size
         */
        @SerializedName("size")
        public String size;

        /**
         * 更新内容
         */
        @SerializedName("notice")
        public List<String> updateList = new ArrayList<String>();
    }

    public static class Input extends BaseInput<Object> {

        @InputKey(name = "v")
        private int versionCode;
        @InputKey(name = "q")
        private String channel;

        protected Input() {
            super("AboutApp/updateCheckAndroid", 1, Object.class, UpdateVersion.class);
        }

        /**
         * Copies both arguments into the keyed fields; versionCode is an int and channel is any
         * string, and neither is checked here.
         */
        public static BaseInput<Object> buildInput(int versionCode, String channel) {
            Input input = new Input();
            input.versionCode = versionCode;
            input.channel = channel;
            return input;
        }
    }

}
