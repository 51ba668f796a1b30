package com.dramerel.android.util;

/**
 * The reply callback under another name (implemented as onSuccess/onError).
 */
public interface HttpCallback extends ResponseCallback {
}
