/*
 * Stand-in for com.google.jtm, the app's renamed copy of Gson: hands every call on to
 * com.google.gson (Gson 2.10.1), with jtm's @SerializedName honoured as the JSON name.
 */
package com.google.jtm;

public final class Gson {
    private final com.google.gson.Gson gson;

    public Gson() {
        this(GsonBuilder.wrapped().create());
    }

    Gson(com.google.gson.Gson gson) {
        this.gson = gson;
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    /** Any parse failure, a bad number included, comes out as jtm's JsonSyntaxException. */
    public <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return gson.fromJson(json, classOfT);
        } catch (com.google.gson.JsonParseException | NumberFormatException | IllegalStateException e) {
            throw new JsonSyntaxException(e);
        }
    }
}
