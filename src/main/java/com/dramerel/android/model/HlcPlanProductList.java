/*
 * Product page reply for the project/productPage route. Input sends no parameters, and
 * HlcPlanProductData holds a list of HlcPlanProductItem plus two count strings, with code and
 * message as error info.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;

import java.io.Serializable;
import java.util.ArrayList;

public class HlcPlanProductList implements ErrorInfo {
    public String code;
    public String msg;
    /**
     * Starts non-null, so a fresh object already has an empty productPage list.
     */
    public HlcPlanProductData data = new HlcPlanProductData();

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
            super("project/productPage", 1, Object.class, HlcPlanProductList.class);
        }

        public static BaseInput<Object> buildInput() {
            Input input = new Input();
            return input;
        }
    }

    /**
     * An inner, non-static class, so each instance is tied to its enclosing HlcPlanProductList.
     */
    public class HlcPlanProductData implements Serializable{
        public ArrayList<HlcPlanProductItem> productPage = new ArrayList<>();
        public String debtTotalCount;
        public String typeTotlaCount;
    }

    /**
     * Static and Serializable; every field, amounts and rates included, is a string.
     */
    public static class HlcPlanProductItem implements Serializable{
        public String pid;              //		false		String	产品PID
        public String productTitle;     //		false		String	产品标题
        public String surplusAmount;    //		true		String[1..1]	剩余金额
        public String raiseRate;        //		false		String	加息利率
        public String rate;             //		false		String	展示的利率
        public String rateName;         //		false		String	展示的利率文字
        public String actName;          //		false		String	活动标题
        public String lockDays;         //		false		String	锁定时长展示
    }
}
