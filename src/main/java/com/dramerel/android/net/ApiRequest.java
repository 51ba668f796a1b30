package com.dramerel.android.net;

import com.android.volley.Response;
import com.telverix.init.net.core.BaseInput;

/**
 * GsonRequest under another name: same input, same encoding and parsing of the reply.
 */
public class ApiRequest<T> extends GsonRequest<T> {

    public ApiRequest(BaseInput<T> input, Response.Listener<T> successListener,
                      Response.ErrorListener errorListener) {
        super(input, successListener, errorListener);
    }
}
