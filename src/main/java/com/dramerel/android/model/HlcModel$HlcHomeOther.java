package com.dramerel.android.model;

import com.google.jtm.annotations.SerializedName;

/**
 * Picture and web address pair nested in HlcModel under "ps".
 */
class HlcModel$HlcHomeOther {
    /** 图片链接. */
    @SerializedName("p")
    public String picurl;

    /** 网址. */
    @SerializedName("u")
    public String weburl;

    /**
     * The outer instance is accepted but not stored.
     */
    HlcModel$HlcHomeOther(HlcModel outer) {
    }
}
