/*
 * Models the AboutApp/getAppConfig request, built from a phone number and a version string, and
 * its reply of a status plus a ConfigInfo block. getErrorString returns null for every status.
 */
package com.dramerel.android.model;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppConfig implements ErrorInfo {
    @Override
    public String getErrorString() {
        return null;
    }

    @Override
    public int getErrorCode() {
        return error;
    }

    @SerializedName("s")
    public int error;
    @SerializedName("r")
    public ConfigInfo info = new ConfigInfo();

    public static class ConfigInfo implements Serializable {
        public String status;
        public String gray_url;
        public String contactphone;
        /**
         * Defaults to the string 0, which is kept when the reply has no projectexpire key.
         */
        public String projectexpire = "0";
    }


    public static class Input extends BaseInput<Object> {
        @InputKey(name = "u")
        private String phoneNum;
        @InputKey(name = "v")
        private String version;

        private Input() {
            super("AboutApp/getAppConfig", 1, Object.class, AppConfig.class);
        }

        public static BaseInput<Object> buildInput(String phoneNum, String version) {
            Input input = new Input();
            input.phoneNum = phoneNum;
            input.version = version;
            return input;
        }
    }

}
