package com.dramerel.android.model;

import com.google.jtm.annotations.SerializedName;

import java.io.Serializable;

/**
 * One message entry. Each field maps to a single-letter JSON key, and releaseTime is an int.
 */
public class MessageList$MessageInfo implements Serializable {

    @SerializedName("t")
    public String title;

    @SerializedName("i")
    public int    messageID;

    @SerializedName("p")
    public int    releaseTime;

    @SerializedName("u")
    public String url;
}
