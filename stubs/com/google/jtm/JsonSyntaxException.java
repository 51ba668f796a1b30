/*
 * Stand-in for com.google.jtm.JsonSyntaxException (the app's renamed Gson): unchecked, as in Gson.
 */
package com.google.jtm;

public class JsonSyntaxException extends RuntimeException {
    public JsonSyntaxException(Throwable cause) {
        super(cause);
    }
}
