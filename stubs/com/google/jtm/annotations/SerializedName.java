/*
 * Stand-in for com.google.jtm.annotations.SerializedName (the app's renamed Gson): the JSON name
 * of a field, read by the jtm GsonBuilder stand-in.
 */
package com.google.jtm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SerializedName {
    String value();
}
