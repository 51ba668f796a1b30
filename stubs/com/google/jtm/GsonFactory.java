/*
 * Stand-in for com.google.jtm.GsonFactory (the app's renamed Gson): a default Gson.
 */
package com.google.jtm;

public final class GsonFactory {
    public static Gson create() {
        return new GsonBuilder().create();
    }
}
