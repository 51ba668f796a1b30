package com.dramerel.android.callback;

import com.dramerel.android.util.ResponseCallback;

/**
 * The reply callback under another name (implemented as onSuccess/onError).
 */
public interface RequestCallback extends ResponseCallback {
}
