/*
 * Fetches a notice. buildInput sends a user id to the "AboutApp/notice" path, and the reply's r
 * object becomes a NoticeEntity holding a flag, an image url, a link and the image size.
 * getErrorString maps the s code to a bundled string using the same code table that HlcHome uses.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

import java.io.Serializable;

public class HlcHomeNotice implements ErrorInfo {
    @SerializedName("s")
    public int error;
    @SerializedName("r")
    public NoticeEntity notice;
    @Override
    public String getErrorString() {
        // Code 4000 gives toast_argments_error, while 1000 and any unlisted code fall back to
        // toast_empty.
        int mResourceId = R.string.toast_empty;
        switch (error) {
            case 1000:
                mResourceId = R.string.toast_empty;
                break;
            case 1001:
                mResourceId = R.string.toast_load_failed;
                break;
            case 2000:
                mResourceId = R.string.other_device_loaded_error;
                break;
            case 2001:
                mResourceId = R.string.toast_user_not_exist;
                break;
            case 4000:
                mResourceId = R.string.toast_argments_error;
                break;
            default:
                mResourceId = R.string.toast_empty;
                break;

        }
        return Init.getApplication().getString(mResourceId);
    }
    @Override
    public int getErrorCode() {
        return error;
    }
    public static class NoticeEntity implements Serializable{
        /**
         * Width and height are ints, so they read as 0 when their keys are missing.
         */
        @SerializedName("flag")
        public int flag;                //flag 0，表示无通知不需要弹出， 1：表示有通知需要弹出。
        @SerializedName("height")
        public int height;              //图片高度
        @SerializedName("img")
        public String img;                  //图片url
        @SerializedName("url")
        public String url;                  //点击图片的链接地址
        @SerializedName("width")
        public int width;                   //图片宽度
    }

    /*****input****/
    public static class Input extends BaseInput<Object> {
        @InputKey(name = "i")
        private int userid; //用户id

        private Input() {
            super("AboutApp/notice", 1, Object.class,HlcHomeNotice.class);
        }

        public static BaseInput<Object> buildInput(int userid) {
            Input inp = new Input();
            inp.userid = userid;
            return inp;
        }
    }
}
