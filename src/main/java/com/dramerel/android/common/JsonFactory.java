package com.dramerel.android.common;

import com.google.gson.GsonBuilder;

/**
 * The app's one Gson configuration, handed on to Utils.
 */
public class JsonFactory {

    public static GsonBuilder getBuilder() {
        return Utils.createBuilder();
    }
}
