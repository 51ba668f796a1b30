/*
 * Int codes that name each service request. They are grouped by feature into the bands 6000–6021,
 * 10096–10116, 14192–14209 and 32768–32775. Within a band the values do not follow declaration
 * order, so look a code up by name, not by position. Values are unique except for the three coupon
 * constants that share 6006, and no constant uses 6007.
 */
package com.dramerel.android.utils;

/**
 * 服务接口请求类型
 */
public class RequestType {
    /**
     * Belongs to the 6000 band but is declared here, apart from its neighbours 6014 and 6016.
     */
    public static final int IDENTITY_ACTION_INFO_TYPE = 6015; //实名认证相关
    //用户注册
    public static final int LOGIN_TYPE = 14195;//登录
    /**
     * Both this code and VCODE_TYPE are noted as fetching a verification code, yet their values
     * differ: 14196 and 14199.
     */
    public static final int RESET_VCODE_TYPE = 14196;//获取验证码
    public static final int VCODE_TYPE = 14199;//获取验证码
    public static final int REGISTER_TYPE = 14198;//注册
    public static final int REAL_NAME_TYPE = 14197;//实名
    public static final int RESET_PASSWORD_TYPE = 14193;//重置密码

    //用户中心
    public static final int REWARD_HISTORY_TYPE = 14192;
    public static final int REGISTER_BEAN_TYPE = 14194;//注册送红包
    public static final int SWEEPED_BEAN_TYPE = 14200;
    public static final int SWEEP_BEAN_TYPE = 14201;
    public static final int SETTING_INFO_TYPE = 14202;
    public static final int SECURITY_CENTER_INFO_TYPE = 14203;
    //消息中心
    public static final int NORICE_LIST_TYPE = 14204;
    public static final int MESSAGE_STATUS_TYPE = 14205;
    //我的投资
    public static final int MYFINANCE_TYPE = 14206;
    public static final int MYPROJECTLIST_TYPE = 14207;
    public static final int REGULARTIMEAXIS_TYPE = 14208;
    public static final int HOMENOTICE_TYPE = 14209;
    //活动
    public static final int HLC_ADS_TYPE = 10105;
    public static final int ACTIVITY_LIST_TYPE = 10106;

    //火理财
    public static final int UNLOGIN_BEAN_TYPE = 10100;//自定义请求类型,未登陆请求

    public static final int HLC_DETAILS_TYPE = 10101;
    public static final int HLC_DETAILS_BUY_TYPE = 10102;
    public static final int HLC_DETAILS_BUY_STATUS_TYPE = 10103;
    public static final int HLC_LIST_TYPE = 10104;
    public static final int CHOOSE_RECHARGE_TYPE = 10097;
    public static final int WITHDRAW_LOAD_TYPE = 10096;
    //理财首页
    public static final int HLC_HOME_TYPE = 10098;
    public static final int SUM_INFO_TYPE = 10099;
    //邀请分享
    public static final int INVITE_SHARE_TYPE = 10108;
    public static final int RECORD_SHARE_TYPE = 10107;
    //消息列表
    //消息中心
    public static final int MESSAGES_LIST_TYPE = 10109;
    public static final int MESSAGES_CENTER_TYPE = 10110;
    //定期列表
    public static final int REGULAR_LIST_TYPE = 10111;
    //定期tip
    public static final int REGULAR_TIP_TYPE = 10112;
    //定期详情
    public static final int REGULAR_DETAIL_TYPE = 10113;
    //定期-购买
    public static final int REGULAR_DETAILS_BUY_TYPE = 10114;
    //定期-购买详情获取
    public static final int REGULAR_DETAILS_BUY_STATUS = 10115;
    //定期投资优惠券
    public static final int INVEST_REGULAR_COUPON_TYPE = 10116;

    public static final int SIGNIN_TYPE = 6000;
    public static final int SIGNIN_REQUEST_TYPE = 6001;
    public static final int DEVICE_REGISTER_TYPE = 6002;
    public static final int SERVER_LIST_TYPE = 6003;
    public static final int ANNUAL_REVENUE_TYPE = 6004;
    public static final int PROFIT_RECORD_LIST_TYPE = 6005;
    public static final int UNUSED_FIRE_COUPONS_TYPE = 6006;
    /**
     * Shares 6006 with UNUSED_FIRE_COUPONS_TYPE, so code that receives 6006 cannot tell which of
     * the two was meant.
     */
    public static final int USED_FIRE_COUPONS_TYPE = 6006;
    /**
     * Also 6006, so all three coupon constants compare equal, and a switch cannot have a separate
     * case for each.
     */
    public static final int USEING_FIRE_COUPONS_TYPE = 6006;
    /**
     * Follows 6006 directly; no constant in this class uses 6007.
     */
    public static final int WITHDRAW_RESULT_TYPE = 6008;
    public static final int WITHDRAW_SEND_TYPE = 6009;
    public static final int COUPONS_CONSUME_TYPE = 6010;
    public static final int RECHARGE_SEND_PAY_TYPE = 6011;
    public static final int RECHARGE_LOADING_TYPE = 6012;
    public static final int RECHARGE_QUERY_PAY_RESULT_TYPE = 6013;
    public static final int UPDATE_VERSION_TYPE = 6014;

    public static final int INVEST_SUBSCRIBE_TYPE = 6016; //预约列表
    public static final int INVEST_SUBSCRIBE_MONEY_TYPE = 6017;
    public static final int INVEST_SUBSCRIBE_REDIS_TYPE = 6018;
    public static final int SUBSCRIBE_DETAIL_TYPE = 6019; //预约详情
    public static final int SUBSCRIBE_CANCEL_TYPE = 6020; //取消预约
    public static final int GET_ABOUT_CONFIG = 6021;


    //定期 期限转让申请------------------
    public static final int TRANSFER_REGULAR = 32769; //期限转让申请
    public static final int TRANSFER_EVENT_REDIS = 32774; //期限转让签署
    //实时转让申请 -----------------
    public static final int TRANSFER_REALIZE = 32768; //实时转让申请
    //定期 期限转让派签确认-----------------------
    public static final int TRANSFER_REGULAR_SUBMIT = 32771;
    //实时转让派签确认-----------------------
    public static final int TRANSFER_REALIZE_SUBMIT = 32770;

    //转让结果查询-----------------
    public static final int TRANSFER_RESULT = 32772;
    //获取我的转让-------------------
    public static final int MY_ASSIGNMENT = 32773;
    //快速转让发送短信------------------
    public static final int REGULAR_SMS_VALIDATE = 32775;
}
