/*
 * Models the Server/routes reply, whose r object holds a list of strings under l. Input sends no
 * keyed fields, so buildInput just returns a fresh request.
 */
package com.dramerel.android.model;

import android.app.Application;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * <p>access setting 服务器列表</p>
 *
 * @see BaseInput
 */
public class ServerList implements ErrorInfo {

    private static final long serialVersionUID = 1L;

    @SerializedName("s") public int error;

    @SerializedName("r") public Info info;

    /**
     * This constructor creates info, and Info's constructor creates its empty list. Callers
     * therefore get an empty list rather than null when r or l is missing.
     */
    public ServerList() {
        info = new Info();
    }

    public static class Info {
        @SerializedName(value = "l")
        public List<String> list;

        public Info() {
            list = new ArrayList<>();
        }
    }

    /**
     * Only 4000 has its own message; every other code maps to toast_empty.
     */
    @Override public String getErrorString() {
        int result;
        Application app = Init.getApplication();
        switch (error) {
            case 4000:
                result = R.string.toast_argments_error;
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

        protected Input() {
            super("Server/routes", 1, Object.class, ServerList.class);
        }

        public static BaseInput<Object> buildInput() {
            Input input = new Input();
            return input;
        }
    }
}
