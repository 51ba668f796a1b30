/*
 * Stand-in for com.google.jtm.GsonBuilder (the app's renamed Gson): wraps com.google.gson.GsonBuilder.
 */
package com.google.jtm;

import com.google.jtm.annotations.SerializedName;

public final class GsonBuilder {
    private final com.google.gson.GsonBuilder builder = wrapped();

    /** A Gson builder whose field names come from jtm's @SerializedName, else the field name. */
    static com.google.gson.GsonBuilder wrapped() {
        return new com.google.gson.GsonBuilder().setFieldNamingStrategy(f -> {
            SerializedName name = f.getAnnotation(SerializedName.class);
            return name != null ? name.value() : f.getName();
        });
    }

    public Gson create() {
        return new Gson(builder.create());
    }
}
