/*
 * Reply model holding a list of ClaimBean entries, plus an Input that sends a page value and a
 * category id under the keys shown.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;

import java.util.ArrayList;

/**
 * 债权列表
 */
public class BondListResponse implements ErrorInfo {
    public String code;
    public String msg;
    public ArrayList<ClaimBean> data;

    @Override
    public String getErrorString() {
        return this.msg;
    }

    @Override
    public int getErrorCode() {
        // A null or empty code maps to 0. Other text goes through Integer.parseInt, which throws
        // on non-numeric input.
        if (!TextUtils.isEmpty(code))
            return Integer.parseInt(code);

        return 0;
    }

    public static class Input extends BaseInput<Object> {
        public Input() {
            super("project/bondList", 1, Object.class, BondListResponse.class);
        }

        /**
         * Both arguments are stored as strings and are not checked, so a null page or id is passed
         * through as is.
         */
        public static Input buildInput(String page, String dppCategoryId) {
            Input input = new Input();
            input.dppCategoryId = dppCategoryId;
            input.page = page;
            return input;
        }

        @InputKey(name = "page")
        public String page;
        @InputKey(name = "dppCategoryId")
        public String dppCategoryId;
    }
}
