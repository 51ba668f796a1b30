/*
 * Home page reply. Input sends no parameters, and HlcHomeData bundles banners, two totals, several
 * flags, a list of HlcHomeObjectItem and one HlcHomePlanItem. All values are kept as text, so
 * callers must parse numbers themselves.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HlcHomeInfo implements ErrorInfo {
    public String code;
    public String msg;
    /**
     * Starts non-null, so a fresh object already has empty lists and an empty plan item.
     */
    public HlcHomeData data = new HlcHomeData();

    @Override
    public String getErrorString() {
        return this.msg;
    }

    @Override
    public int getErrorCode() {
        // A null or empty code gives 0; otherwise parseInt runs and throws on non-numeric text.
        if (!TextUtils.isEmpty(code))
            return Integer.parseInt(code);
        return 0;
    }

    public static class Input extends BaseInput<Object> {

        private Input() {
            super("home/index", 1, Object.class, HlcHomeInfo.class);
        }

        public static BaseInput<Object> buildInput() {
            Input input = new Input();
            return input;
        }
    }

    public static class HlcHomeData implements Serializable {
        private static final long serialVersionUID = 1596052926744735823L;

        /**
         * Banner entries use the nested type HlcHome.HlcModel.HlcHomeBanner; the list starts
         * empty.
         */
        public List<HlcHome.HlcModel.HlcHomeBanner> bannerList = new ArrayList<>();
        public String totalDealAmount;
        public String incomingAmount;
        public String isMigrate;     //	是否搬家用户
        public String isNew;
        public String riskAssessment;
        public String registerTip;
        public List<HlcHomeObjectItem> itemList = new ArrayList<>();
        /**
         * This field holds one HlcHomePlanItem, not a list, and starts as an empty one.
         */
        public HlcHomePlanItem projectList = new HlcHomePlanItem();



    }

    /**
     * Every plan field is a string, including the rates and the remaining amount; none are parsed
     * here.
     */
    public static class HlcHomePlanItem implements Serializable {
        public String pdpId;            //		false		String	项目ID
        public String projectName;      //		false		String	项目名称
        public String leftAmount;       //		false		String	项目剩余可投金额
        public String projectRate;
        public String projectStatus;    //		false		String	项目状态
        public String projectTag;       //		false		String	项目标签
        public String yearRateName;     // 		false		String	利率字段的名称
        public String projectAddRate;   //		false		String	加息利率
    }

    /**
     * One entry of itemList; its rate and type also stay as text.
     */
    public static class HlcHomeObjectItem implements Serializable {
        public String yearRateName;    //		false		String	年化利率的字段名称
        public String yearRate;        //		false		String	预期年化利率
        public String productTitle;    //		false		String 	产品标题
        public String pid;             //		false		String	产品PID
        public String productType;     //		false		String	产品类型
        public String itemTraitTitle;  //		false		String	产品特征标题
        public String itemTraitContent;//		false		String	产品特征文本
    }
}
