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
 * Adverts and scrolling notices at the top of the current-product list. The lists start empty,
 * so they are non-null before any reply arrives.
 */
public class InvestmentTopAdvList implements ErrorInfo {
    @SerializedName("s")
    public int error;
    @SerializedName("r")
    public Info info = new Info();

    public static class Info implements Serializable {
        public List<AdvEntity> advEntityList = new ArrayList<>();
        public List<String> notices = new ArrayList<>();
    }

    /**
     * type 0 opens url; otherwise tid picks the screen. width and height are the image size.
     */
    public static class AdvEntity implements Serializable {
        public String img;
        public int type;
        public String url;
        public String title;
        public int tid;
        public String width;
        public String height;
    }

    @Override
    public String getErrorString() {
        int mResourceId;
        switch (error) {
            case 1001:
                mResourceId = R.string.toast_load_failed;
                break;
            case 2000:
                mResourceId = R.string.other_device_loaded_error;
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

    public static class Input extends BaseInput<Object> {
        @InputKey(name = "i")
        private int userid; //用户id

        private Input() {
            // The first commit does not name this path; it sits beside Project/plist.
            super("Project/advList", 1, Object.class, InvestmentTopAdvList.class);
        }

        public static BaseInput<Object> buildInput(int userid) {
            Input inp = new Input();
            inp.userid = userid;
            return inp;
        }
    }
}
