/*
 * Receives the outcome of a request, tagged with an int type code.
 */
package com.dramerel.android.utils;

/**
 * 请求回掉
 */
public interface RequestListener {
    void success(int type, Object json);

    void fail(int type, String method);


}
