/*
 * Reply and request for User/transAdd: Input sends uid under i and pid under p. The reply holds
 * only the status under s, which getErrorString turns into a localized message.
 */
package com.dramerel.android.model;

import android.app.Application;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

/**
 * <p>access setting 转让单独</p>
 *
 * @see BaseInput
 */
public class Transfer implements ErrorInfo {

    @SerializedName("s") public int error;

    /**
     * Codes 3403 to 3406 share toast_transfer_money_error through fall-through cases; for example,
     * 3405 lands there. Code 3402 gives toast_trans_date_error, and any unlisted code gives
     * toast_empty.
     */
    @Override public String getErrorString() {
        int result;
        Application app = Init.getApplication();
        switch (error) {
            case 4000:
                result = R.string.toast_argments_error;
                break;
            case 2000:
                result = R.string.other_device_loaded_error;
                break;
            case 1001:
                result = R.string.toast_transfer_failed;
                break;
            case 2001:
                result = R.string.toast_user_not_exist;
                break;
            case 4201:
                result = R.string.toast_argments_integer;
                break;
            case 3401:
                result = R.string.toast_project_not_exist;
                break;
            case 3402:
                result = R.string.toast_trans_date_error;
                break;
            case 3403:
            case 3404:
            case 3405:
            case 3406:
                result = R.string.toast_transfer_money_error;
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

        @InputKey(name = "i") private int uid;
        @InputKey(name = "p") private int pid;

        protected Input() {
            super("User/transAdd", 1, Object.class, Transfer.class);
        }

        /**
         * This factory is named buInput, not buildInput as in the other request types, so callers
         * must use this name. It stores both ints on the fresh Input.
         */
        public static BaseInput<Object> buInput(int uid,int pid){
            Input input = new Input();
            input.uid = uid;
            input.pid = pid;
            return input;
        }
    }
}
