/*
 * Gson model for an account summary keyed by short JSON names. Monetary and rate amounts are held
 * as strings, while message counts are ints. The nested ps object carries a picture URL and a web
 * URL.
 */
package com.dramerel.android.model;

import com.google.gson.annotations.SerializedName;

public class HlcModel {
    @SerializedName("s")
    public String                     investmentearning;    // 投资收益, Number

    @SerializedName("i")
    public String                     investmentmoney;      // 投资总额, Number

    @SerializedName("j")
    public String                     integral;             // 我的积分, Number

    @SerializedName("w")
    public String                     investmenmost;        // 最高单笔投资, Number

    @SerializedName("n")
    public int                        msgnotread;           // 未读消息数量, Number

    @SerializedName("m")
    public int                        msgnum;               // 消息总数量, Number

    @SerializedName("p")
    public String                     experiencemoney;      // 体验金, Number

    @SerializedName("l")
    public String                     totleearning;         // 累计收益, Number

    @SerializedName("y")
    public String                     remaindermoney;       // 剩余可用, Number

    @SerializedName("t")
    public String                     todayrate;            // 当前产品收益, Number

    @SerializedName("e")
    public String                     yesterdayeraning;     // 昨日收益, Number

    @SerializedName("r")
    public String                     yesterdayrate;        // 昨日产品收益, Number

    /**
     * Deserialized from the nested JSON object under "ps"; it is null when the response has no
     * such key.
     */
    @SerializedName("ps")
    public HlcHomeOther      ps;

    static class HlcHomeOther {
        /** 图片链接. */
        @SerializedName("p")
        public String picurl;

        /** 网址. */
        @SerializedName("u")
        public String weburl;

        HlcHomeOther(HlcModel outer) {
        }
    }
}
