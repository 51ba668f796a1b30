/*
 * Models the product list reply from "Project/plist". buildInput sends a user id and the id of the
 * last product already shown, which its comment says defaults to 0. The reply carries counts of
 * regular and current products on sale, one upcoming product in soonSeling and a list of sold-out
 * products in soldoutList. getErrorString maps the s code to a bundled string and adds a 3001 case
 * that the home replies lack.
 */
package com.dramerel.android.model;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;
import com.dramerel.android.R;

import java.io.Serializable;
import java.util.List;

public class HlcList implements ErrorInfo {
    /**
     * 可售产品数量
     */
    @SerializedName("d")
    public int regularSellingCount;

    /**
     * 活期
     */
    @SerializedName("h")
    public int currentSellingCount;

    @SerializedName("s")
    public int error;
    @SerializedName("c")
    public HlcSoonSeling soonSeling;
    @SerializedName("l")
    public List<HlcListModelSoldOut> soldoutList;


    /**
     * Uses the same keys as HlcListModel.HlcSoonSeling, but here yield and the amounts are strings
     * and progress is a double, so the two classes are not interchangeable.
     */
    public class HlcSoonSeling implements Serializable {
        @SerializedName("k")
        public int onlinetime; //	距离上线剩余时间
        @SerializedName("deal")
        public int deal;
        @SerializedName("deal_id")
        public int deal_id;
        @SerializedName("i")
        public int productid; //	产品Id
        @SerializedName("t")
        public String title; //	活期人气精选标题
        @SerializedName("r")
        public String yield; //	年利率
        @SerializedName("m")
        public String totlemoney; //	预期金额
        @SerializedName("h")
        public String caninvestmoney; //	可投资金
        @SerializedName("p")
        public double progress; //	募集进度条
        @SerializedName("b")
        public String sellingcastnum; //	已售产品份数
        @SerializedName("l")
        public int startselleftime; //	距离开售剩余时间 毫秒数值
    }

    public class HlcListModelSoldOut implements Serializable{
        @SerializedName("i")
        public int productid; //	产品Id
        @SerializedName("t")
        public String title; //	活期人气精选标题
        @SerializedName("r")
        public String yield; //	年利率
        @SerializedName("m")
        public String totlemoney; //	预期金额
        /**
         * The key h means caninvestmoney in HlcSoonSeling but castmoney here; single-letter keys
         * change meaning between types, and s, for example, is startseltime here but the error
         * code at the top level.
         */
        @SerializedName("h")
        public String castmoney;
        @SerializedName("s")
        public String startseltime; //	开售日期
        @SerializedName("b")
        public String selloutcastnum;

        @Override
        public String toString() {
            // Leaves out startseltime, so this text cannot tell two entries apart by their sale
            // date.
            return "HlcListModelSoldOut [productid=" + productid + ", title="
                    + title + ", yield=" + yield + ", totlemoney=" + totlemoney
                    + ", castmoney=" + castmoney + ", selloutcastnum="
                    + selloutcastnum + "]";
        }


    }

    @Override
    public String getErrorString() {
        // Only this reply maps 3001, to toast_project_not_exist; unknown codes still end at
        // toast_empty.
        int mResourceId = R.string.toast_empty;
        switch (error) {
            case 1000:
                mResourceId = R.string.toast_empty;
                break;
            case 1001:
                mResourceId = R.string.toast_load_failed;
                break;
            case 2000:
                mResourceId = R.string.other_device_loaded_error;
                break;
            case 2001:
                mResourceId = R.string.toast_user_not_exist;
                break;
            case 3001:
                mResourceId = R.string.toast_project_not_exist;
                break;
            case 4000:
                mResourceId = R.string.toast_argments_error;
                break;
            default:
                mResourceId = R.string.toast_empty;
                break;

        }
        return Init.getApplication().getString(mResourceId);
    }

    @Override
    public int getErrorCode() {
        return error;
    }


    /*****input****/
    public static class Input extends BaseInput<Object> {

        @InputKey(name = "i")
        private int userid; //用户id

        @InputKey(name = "p")
        private int productid; //最后一个产品id 默认 0

        private Input() {
            super("Project/plist", 1, Object.class,HlcList.class);
        }

        public static BaseInput<Object> buildInput(int userid, int productid) {
            Input inp = new Input();
            inp.userid = userid;
            inp.productid = productid;
            return inp;
        }

    }
}
