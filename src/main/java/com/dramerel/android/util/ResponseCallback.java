package com.dramerel.android.util;

import com.dramerel.android.utils.RequestListener;

/**
 * Reply callback of this version's screens. It is a RequestListener, so a request started with
 * one goes through BaseActivity's request entry unchanged. The screens spell the pair in three
 * ways (onSuccess/onFailure, onResult/onError, onResponse/onFailure); each implements one of them.
 */
public interface ResponseCallback extends RequestListener {

    @Override
    default void success(int type, Object json) {
        onSuccess(type, json);
    }

    @Override
    default void fail(int type, String method) {
        onFailure(type, method);
    }

    default void onSuccess(int requestCode, Object response) {
        onResult(requestCode, response);
        onResponse(requestCode, response);
    }

    default void onFailure(int requestCode, String errorMsg) {
        onError(requestCode, errorMsg);
    }

    default void onResult(int requestCode, Object response) {
    }

    default void onResponse(int requestCode, Object response) {
    }

    default void onError(int requestCode, String errorMsg) {
    }
}
