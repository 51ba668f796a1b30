/*
 * Reply for the trade/hasPassed route. Input sends nothing, and Data holds two totals plus liquid
 * and regular lists of Liquid and Regular rows, with every value as text.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HasPassed implements ErrorInfo {
    private static final long serialVersionUID = 954529175188747057L;

    public String code;
    public String msg;
    @SerializedName("data")
    public Data data = new Data();

    @Override
    public String getErrorString() {
        return this.msg;
    }

    @Override
    public int getErrorCode() {
        // A null or empty code gives 0; other text goes through parseInt and throws if not
        // numeric.
        if (!TextUtils.isEmpty(code))
            return Integer.parseInt(code);
        return 0;
    }

    public static class Input extends BaseInput<Object> {
        private Input() {
            super("trade/hasPassed", 1, Object.class, HasPassed.class);
        }

        public static BaseInput<Object> buildInput() {
            return new Input();
        }

    }

    /**
     * Data is an inner, non-static class, so every instance keeps a reference to the HasPassed
     * that created it.
     */
    public class Data implements Serializable {
        private static final long serialVersionUID = 7430553573414316784L;
        public String totleAmout;
        public String hasAmout;
        @SerializedName("liquid")
        public List<Liquid> liquidList = new ArrayList<>();     //零钱列表
        @SerializedName("regular")
        public List<Regular> regularList = new ArrayList<>();   //定期列表
    }

    /**
     * Liquid is static and needs no enclosing instance, unlike Data and Regular.
     */
    public static class Liquid implements Serializable {
        private static final long serialVersionUID = 1L;

        public String liquidAmout;      //金额
        public String paybackDate;      //时间日期
        public String rate;             //利率
        public String investIncoming;   //投资收益
        public String regularListText;
    }

    /**
     * Also an inner class, so each Regular is bound to an enclosing HasPassed instance.
     */
    public class Regular implements Serializable {
        private static final long serialVersionUID = 1L;
        public String id;               //唯一标识
        public String title;            //标题
        public String investIncoming;   //投资收益
        public String investAmount;     //投资金额
        public String investDate;       //投资日期
        public String paybackDate;      //计息时间
        public String rate;             //年化利率
        public String regularListText;  //占位文本
        public String investStatus;     //投资状态

    }
}
