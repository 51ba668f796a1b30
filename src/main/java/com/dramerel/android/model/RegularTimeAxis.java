/*
 * Models the reply to the Regular/myProjectTimelineNew request, which Input builds from a uid and
 * an id. Gson fills error from key s, errmsg from m and result from r. Callers read getErrorCode
 * for the raw status and getErrorString for a localized message resolved through the Application
 * from Init. The result object holds the timeline entries in list, plus the is_payback and
 * received_earnings strings.
 */
package com.dramerel.android.model;

import android.app.Application;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>access setting 日程相关信息</p>
 *
 * @see BaseInput
 */
public class RegularTimeAxis implements ErrorInfo {

    @SerializedName("s") public int error;
    @SerializedName("m") public String errmsg;
    @SerializedName("r") public resultInfo result;

    /**
     * Gson builds this object through the no-argument constructor, so creating result here keeps
     * it non-null with an empty list when the reply has no r key.
     */
    public RegularTimeAxis() {
        result = new resultInfo();
    }

    /**
     * Maps the status code to a string resource, and every unlisted code falls through to
     * toast_empty. For example, error 2009 selects toast_count_more, while 1000 selects
     * toast_empty.
     */
    @Override public String getErrorString() {
        int result;
        Application app = Init.getApplication();
        switch (error) {
            case 4000:
                result = R.string.toast_argments_error;
                break;
            case 2001:
                result = R.string.login_first;
                break;
            case 2000:
                result = R.string.other_device_loaded_error;
                break;
            case 2008:
                result = R.string.toast_more;
                break;
            case 2009:
                result = R.string.toast_count_more;
                break;
            case 2010:
                result = R.string.toast_user_error;
                break;
            case 2005:
                result = R.string.toast_indetify_already;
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

    public static class list {
        @SerializedName("date") public String date;
        @SerializedName("amount") public String amount;
        @SerializedName("title") public String title;
        @SerializedName("is_completed") public int is_completed;
    }

    public static class resultInfo {
        @SerializedName("list") public List<list> list;
        @SerializedName("is_payback") public String is_payback;
        @SerializedName("received_earnings") public String received_earnings;

        /**
         * The empty list keeps list non-null when the r object has no list key, so callers can
         * iterate without a null check. An explicit JSON null would still replace it.
         */
        public resultInfo(){
            list = new ArrayList<>();
        }
    }

    public static class Input extends BaseInput<Object> {

        @InputKey(name = "i") private int uid;
        @InputKey(name = "id") private String id;

        protected Input() {
            super("Regular/myProjectTimelineNew", 1, Object.class, RegularTimeAxis.class);
        }

        /**
         * The constructor is protected, so this static factory is the way to build a request. It
         * fills the fields keyed i and id and returns the Input typed as its BaseInput<Object>
         * parent.
         */
        public static BaseInput<Object> buildInput(int uid, String id) {
            Input input = new Input();
            input.uid = uid;
            input.id = id;
            return input;
        }
    }
}
