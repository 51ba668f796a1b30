/*
 * Models the User/setting reply, requested with the uid under key i. Its r object carries name, ID
 * card, phone and bank strings under the keys r, e, p and b. getErrorString turns the status from
 * s into a localized message.
 */
package com.dramerel.android.model;

import android.app.Application;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

/**
 *
 * <p>access setting 安全中心信息</p>
 *
 * @see BaseInput
 */
public class SecurityCenterInfo implements ErrorInfo {

    @SerializedName("s") public int error;
    @SerializedName("r") public Info info;

    /**
     * Info is created here so that a reply without r still gives a non-null info, with all its
     * strings null.
     */
    public SecurityCenterInfo() {
        info = new Info();
    }

    public static class Info {
        @SerializedName("r") public String name;//姓名
        @SerializedName("e") public String idcard;//身份证
        @SerializedName("p") public String phone;//nickname or phone.
        @SerializedName("b") public String bank;//银行卡 尾号
    }

    /**
     * Codes 4000, 2001 and 2000 map to their own messages. Any other code, including 0 when s is
     * missing, gives toast_empty.
     */
    @Override public String getErrorString() {
        int result;
        Application app = Init.getApplication();
        switch (error) {
            case 4000:
                result = R.string.toast_argments_error;
                break;
            case 2001:
                result = R.string.toast_user_not_exist;
                break;
            case 2000:
                result = R.string.other_device_loaded_error;
                break;
            default:
                result = R.string.toast_empty;
                break;

        }
        return app.getString(result);
    }

    @Override public int getErrorCode() {
        return error;
    }

    public static class Input extends BaseInput<Object> {

        @InputKey(name = "i")private int uid;

        private Input() {
            super("User/setting", 1, Object.class, SecurityCenterInfo.class);
        }

        public static BaseInput<Object> buildInput(int uid) {
            Input input = new Input();
            input.uid = uid;
            return input;
        }

    }
}
