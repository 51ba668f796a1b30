/*
 * Encodes request parameters the same way GsonRequest does: Gson JSON, UTF-8 bytes, SubmitHelper
 * encryption, then Base64.DEFAULT, but without the log line. It also hands out one shared
 * RequestInter, a RequestHelper.
 */
package com.dramerel.android.utils;

import android.util.Base64;

import com.telverix.init.net.core.BaseInput;
import com.google.gson.Gson;
import com.dramerel.android.common.RequestHelper;
import com.dramerel.android.common.RequestInter;
import com.dramerel.android.common.SubmitHelper;

import java.io.UnsupportedEncodingException;

public class NetEncodeUtil {

    private static RequestInter requestInter;

    /**
     * 加密请求参数
     */
    public static String getRequestParam(BaseInput input) throws UnsupportedEncodingException {

        Gson gson = com.dramerel.android.common.Utils.createBuilder().create();

        String before = gson.toJson((input.getParams()));

        String afterEn = Base64.encodeToString(SubmitHelper.encryptMode(before.getBytes("UTF-8")), Base64.DEFAULT);

        return afterEn;
    }
    public static RequestInter getRequestInstance() {
        // The RequestHelper is created on the first call, and later calls return that same
        // instance.
        if (requestInter == null) {
            requestInter = new RequestHelper();
        }
        return requestInter;
    }
}
