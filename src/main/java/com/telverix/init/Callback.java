package com.telverix.init;

/**
 * Result of a background job, handed back to the caller.
 */
public interface Callback<T> {
  void callback(T data);
}
