/*
 * Unchecked exception for a null key; its only constructor sets one fixed message, so callers need
 * not catch it.
 */
package com.dramerel.android.database.exception;

public class KVStoreKeyNullException extends RuntimeException {

    public KVStoreKeyNullException() {
        super("The Key must not be null.");
    }
}
