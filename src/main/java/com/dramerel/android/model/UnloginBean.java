/*
 * Fetches what the app shows a visitor who is not logged in. It sends User/unloginShow with no
 * parameters. The reply's "r" object gives an unread count, left and right button types, a title,
 * a right-button label and a target-activity flag. getErrorString turns the status code into a
 * localized string through the application context.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

public class UnloginBean  implements ErrorInfo {

    @Override
    public String getErrorString() {
        int resId;
        // Only 4000 has its own text: 4000 returns toast_argments_error, while 0 or any unlisted
        // code returns toast_empty.
        switch (error) {
            case 4000:
                resId = R.string.toast_argments_error;
                break;
            default:
                resId = R.string.toast_empty;
                break;
        }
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
    public UnloginInfo info = new UnloginInfo();

    public static class UnloginInfo{

        /**消息数*/
        @SerializedName("n")
        public int unreadMsg;
        /**左按钮类型*/
        @SerializedName("lt")
        public int leftType;
        /**右按钮类型*/
        @SerializedName("rt")
        public int rightType;
        /**标题*/
        @SerializedName("m")
        public String middle;
        /**右按钮显示名*/
        @SerializedName("r")
        public String right;
        /**未登录状态下跳转到的activity的标志*/
        @SerializedName("mt")
        public int middleType;
    }

    public static class Input extends BaseInput<Object> {

        protected Input() {
            super("User/unloginShow", 1, Object.class, UnloginBean.class);
        }

        /**
         * Takes no arguments because this Input declares no InputKey fields; each call builds a
         * new instance.
         */
        public static BaseInput<Object> buildInput() {
            Input input = new Input();
            return input;
        }
    }

}
