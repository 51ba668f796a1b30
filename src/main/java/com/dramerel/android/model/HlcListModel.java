/*
 * A plain parse target for the product list, holding an upcoming product under c and sold-out
 * products under l. It has no request, no error code and no ErrorInfo. It mirrors the nested types
 * of HlcList with the same keys, but keeps ids as strings and rates and amounts as doubles, so
 * each JSON value must fit the type chosen here.
 */
package com.dramerel.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HlcListModel implements Serializable{
    @SerializedName("c")
    public HlcSoonSeling soonSeling;
    @SerializedName("l")
    public List<HlcListModelSoldOut> soldoutList;

    public class HlcSoonSeling implements Serializable{
        @SerializedName("i")
        public String productid; //	产品Id

        @SerializedName("t")
        public String title; //	活期人气精选标题

        @SerializedName("r")
        public double yield; //	年利率

        @SerializedName("m")
        public double totlemoney; //	预期金额

        @SerializedName("h")
        public double castmoney;

        @SerializedName("b")
        public int castnum;

        @SerializedName("p")
        public String progress; //	募集进度条

        @SerializedName("k")
        public String onlinetime; //	距离上线剩余时间

        @SerializedName("l")
        public String startselleftime; //	距离开售剩余时间 毫秒数值
    }

    public class HlcListModelSoldOut implements Serializable{
        @SerializedName("i")
        public String productid; //	产品Id

        @SerializedName("t")
        public String title; //	活期人气精选标题

        @SerializedName("r")
        public double yield; //	年利率

        @SerializedName("m")
        public double totlemoney; //	预期金额

        @SerializedName("h")
        public double castmoney;

        @SerializedName("b")
        public int castnum;
    }
}
