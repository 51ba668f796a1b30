package com.dramerel.android.callback;

/**
 * Hands one result back to whoever asked for it.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
