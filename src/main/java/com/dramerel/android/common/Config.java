/*
 * Holds app-wide constants: server result codes, photo source codes, link scheme and host strings,
 * a few public mutable statics shared across screens, and page URLs built on
 * BaseApplication.domainStr. The URL strings are computed once, when the class is first
 * initialized, from whatever domainStr holds at that moment.
 */
package com.dramerel.android.common;

import com.dramerel.android.base.BaseApplication;

public class Config {

    public final static String APP_ID = "YOUR_WECHAT_APP_ID";

    public static final boolean DEBUG = false;

    /**
     * SUCCESS, ERROR and LOGIN_OTHER_DEVICE carry the same numbers as ErrorCode.SUCCESS, FAIL and
     * OTHER_DEVICE_LOGIN_ERROR_NO; changing one set without the other makes them disagree.
     */
    public static final int SUCCESS = 1000;

    public static final int ERROR = 1001;

    public static final int LOGIN_OTHER_DEVICE = 2000;

    public static final int PROJECT_NOT_EXIT = 3001;

    public static final int PROJECT_NOT_ONLINE = 3003;

    public static final int PROJECT_OVER = 3004;

    public static final int NOUSER = 2001;

    public static final int ARGUEMENT_ERROR = 4000;

    public static final int PHOTO_IMAGE = 3;
    public static final int FROM_CAMERA = 2;
    public static final int FROM_GALLERY = 1;

    /**
     * Matches the "/V2/" suffix that RequestHelper puts on every value it assigns to domainStr.
     */
    public static final String PROJECT_VERSION = "/V2/";

    public static final String APK_SUFFIX = ".apk";//打出去的包的格式

    public static final int CHOOSE_PHOTOS_HANDLER = 4369;

    public static final long MAX_SAVE_TIME_DURATION = 5000L;


    /**
     * Public, static and not final: any class can change these, every reader sees the latest
     * write, and they start at false or 0 when the class is loaded.
     */
    public static boolean IS_SHOW = false;

    public static boolean isMove = false;     // 是否移动了

    public static int curentPage = 0;    // 记录处理的是哪个item

    public static int countPages = 0;    // 一共有多少项

    public static int removeItem = 0;    // 移动项的position

    /**
     * The scheme and host getters return Object although each value is a String, so callers must
     * cast or call toString to use it as text.
     */
    public static Object getScheme() {
        return "samplefin";
    }

    public static Object getSchemeLink() {
        return "ylb";
    }

    public static Object getShcemeApp() {
        return "app";
    }

    public static Object getHost() {
        return "m.samplefin.example";
    }

    public static Object getSpecialHost() {
        return "www.samplefin.example";
    }

    public static String
            PRINCIPAL_AND_INTEREST_SECURITY_TV = BaseApplication.domainStr + "Help/guarantee",//本息保障说明
            WITHDRAW_ANY_TIME_TV = BaseApplication.domainStr + "Help/withdrawanytime",//即刻提现说明
            HOW_TO_INVEST_TV = BaseApplication.domainStr + "Help/investment",//投资计算器项目介绍页底层链接
            COUPON_CLIST = BaseApplication.domainStr + "Coupon/clist",
            POINTS_MALL = BaseApplication.domainStr + "Integral/shop",//积分商城地址
            UPLOAD_USER_PHOTO = BaseApplication.domainStr + "User/uploadIcon",
            GET_REWARD = BaseApplication.domainStr + "Activity/recommendRewardRecords",//获奖纪录
            EXCHANGE_COUPON = BaseApplication.domainStr + "Coupon/einfo", //兑换红包规则
            CHOOSE_US = BaseApplication.domainStr + "Help/choice", //选择我们
            SIGN_AND_EARN = BaseApplication.domainStr + "Coupon/sinfo", //签到规则
            GRADE_INFO = BaseApplication.domainStr + "Help/accountLevel", //等级特权地址
            HOW_TO_RISE_GRADE = BaseApplication.domainStr + "Help/accountImproveLevel", //如何提升等级
            ABOUT_SVIP = BaseApplication.domainStr + "Help/accountSVIP", //关于SVIP
            TRANSACTION_RECORDS = BaseApplication.domainStr + "User/tradeListByCheck",//账户中我的交易记录
            INVEST_DETAIL = BaseApplication.domainStr + "Project/investingWays", //我的投资-定期理财方式
            MY_TRANSFER_LIST = BaseApplication.domainStr + "Transfer/myTransferList", // Finance模块中我的转让列表
            MY_REGULAR_TRANSFER_LIST = BaseApplication.domainStr + "RegularTransfer/myTransferList", // Finance模块中我的转让列表
            HELP_CENTER_URL = BaseApplication.domainStr + "Help/center", // 帮助中心
            ABOUT_HLC_URL = BaseApplication.domainStr + "Help/aboutus", // 关于我们
            INTRODUCE_URL = BaseApplication.domainStr + "Help/introduce", // 我们的实力
            ADVISE_URL = BaseApplication.domainStr + "Advise/info", // 风险承诺
            CONTACT_URL = BaseApplication.domainStr + "Help/contact", //联系我们
            INCREASE_URL = BaseApplication.domainStr + "Help/couponHelp", //加息券
            REGULAR_FORWARD = BaseApplication.domainStr + "regularProject/transferListView", //定期转让列表
            PROJECT_FORWARD = BaseApplication.domainStr + "Project/transferListView";  //日积月累转让列表

}
