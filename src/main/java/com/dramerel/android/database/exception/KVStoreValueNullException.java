/*
 * Unchecked exception whose only constructor sets one fixed message; callers need not catch it.
 */
package com.dramerel.android.database.exception;

public class KVStoreValueNullException extends RuntimeException {

    public KVStoreValueNullException() {
        super("The Key must not be null.");
    }
}
