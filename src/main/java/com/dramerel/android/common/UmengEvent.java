/*
 * Defines Umeng analytics event ids and sends a money-activity event: postDataEvent wraps the text
 * from togetherContent in a one-entry map under "users_info" and passes it to
 * MobclickAgent.onEventValue. togetherContent reads the push channel and a saved location from
 * shared application state, so it depends on BaseApplication's push agent and instance being set.
 */
package com.dramerel.android.common;

import android.content.Context;

import com.dramerel.android.base.BaseApplication;
import com.dramerel.android.utils.SharedPrefencesHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UmengEvent {

    public static final String TOPUP_EVENT = "TOPUP_EVENT"; //充值

    public static final String WITHDRAW_EVENT = "WITHDRAW_EVENT";    //提现

    public static final String INVEST_EVENT = "INVEST_EVENT";  //投资

    public static final String INVEST_ZERO_EVENT = "INVEST_ZERO_EVENT";//0元投资

    public static final String REGISTER_EVENT = "REGISTER_EVENT";  //注册用户

    public static final String CERTIFICATION_EVENT = "CERTIFICATION_EVENT";  //认证用户

    public static final String CALL_CUSTOM_SERVICE_EVENT = "CALL_CUSTOM_SERVICE_EVENT"; //拨打电话

    public static final String CLICK_CUSTOM_WEIXIN_EVENT = "CLICK_CUSTOM_WEIXIN_EVENT"; //点击客服微信

    public static final String WEIBO_SHARE_EVENT = "WEIBO_SHARE_EVENT"; //微博分享

    public static final String WEIXIN_MOMENTS_SHARE_EVENT = "WEIXIN_MOMENTS_SHARE_EVENT"; //微信朋友圈分享

    public static final String WEIXIN_CHAT_SHARE_EVENT = "WEIXIN_CHAT_SHARE_EVENT"; //微信好友分享

    public static final String QQ_SHARE_EVENT = "QQ_SHARE_EVENT"; //QQ分享

    public static final String ACTIVE_QQ_SHARE_EVENT = "ACTIVE_QQ_SHARE_EVENT"; //活动 QQ点击分享量

    public static final String ACTIVE_WEIXIN_CHAT_SHARE_EVENT = "ACTIVE_WEIXIN_CHAT_SHARE_EVENT"; //活动 微信好友点击分享量

    public static final String ACTIVE_WEIXIN_MOMENTS_SHARE_EVENT = "ACTIVE_WEIXIN_MOMENTS_SHARE_EVENT"; //活动 微信朋友圈点击分享量

    public static final String ACTIVE_WEIBO_SHARE_EVENT = "ACTIVE_WEIBO_SHARE_EVENT"; //活动 微博点击分享量

    /**
     * The event id sent is "ACTIVE_CLICK_COUNT", without the _EVENT suffix the field name carries.
     */
    public static final String ACTIVE_CLICK_COUNT_EVENT = "ACTIVE_CLICK_COUNT"; // 点击活动量

    public static void postDataEvent(Context context, String eventId, String topUp, String withdraw, String invest, int uid) {

        Map<String, String> infoMap = new HashMap<>();

        infoMap.put("users_info", togetherContent(topUp, withdraw, invest, uid));

        // The numeric event value is always 0; the data travels only in the map.
        MobclickAgent.onEventValue(context, eventId, infoMap, 0);
    }


    public static String togetherContent (String topUp, String withdraw, String invest, int uid) {
        // Builds one flat string, e.g. "channel : C ; address : A ; topUp : 100 ; withdraw : null
        // ; invest : 50 ; uid : 7"; null arguments print as "null". The address is read through
        // BaseApplication.instance, not the caller's context.
        String resultStr = "channel : " + BaseApplication.getmPushAgent().getMessageChannel() + " ; address : "
                + SharedPrefencesHelper.readData(BaseApplication.instance, "save_location")
                + " ; topUp : " + topUp + " ; withdraw : " + withdraw + " ; invest : " + invest + " ; uid : " + uid;
        return resultStr;
    }
}
