/*
 * Enumerates the app's stored preference keys, each constant pairing a default value with the
 * class of value kept under it, and hands both back through getDefaultValue and getValueClass, the
 * two methods of KeyValueStorage.DefaultValueInterface it implements.
 */
package com.dramerel.android.common;

import com.telverix.init.storage.preference.KeyValueStorage;

public enum CommonPreference implements KeyValueStorage.DefaultValueInterface {

    LOCK_PATTERN("", String.class),
    /**
     * 0l is a long literal, so it boxes to Long and matches Long.class; a plain 0 would box to
     * Integer instead.
     */
    LAST_ACTIVITY_STOP_TIME(0l, Long.class),
    LOGIN_USER("", String.class),
    IS_MESSAGE_OPEN(true, Boolean.class),
    USER_FINANCE("", String.class),
    IS_LOCK_OPEN(false, Boolean.class),
    //设置页面
    SETTING_USERID("", String.class),
    SETTING_PHONE("", String.class),
    SETTING_ISVIP("", String.class),
    SETTING_LEVEL("", String.class),
    SETTING_MONEY("", String.class),
    //证件
    SECURITY_USERID("", String.class),
    SECURITY_NAME("", String.class),
    SECURITY_PHONE("", String.class),
    SECURITY_BANK("", String.class),
    SECURITY_IDCARD("", String.class),
    //优选出借详情的提示是否还要显示
    IS_FIRST_PREFER(true, Boolean.class),

    //首页新用户指导
    NEWUSER_GUIDE_HOME(true, Boolean.class),
    //提现新用户指导
    NEWUSER_GUIDE_WITHDRAW(true, Boolean.class),
    //投资新手指导
    NEWUSER_GUIDE_INVEST(true, Boolean.class),
    //是否第一次进入投资定制订制
    FIRST_COMINT_INVEST_SUBSCRIBE(false, Boolean.class),
    //是否第一次打开app(引导页)
    IS_FIRST_OPEN(true, Boolean.class),
    //app的token
    APP_TOKEN("", String.class),
    //注册、实名完成前的临时token
    TEMP_TOKEN("", String.class);

    private Object defaultValue;
    private Class defaultClazz;

    /**
     * Nothing checks that defaultValue is an instance of clazz; each constant must keep the pair
     * consistent by hand, as "" with String.class or true with Boolean.class.
     */
    CommonPreference(Object defaultValue, Class clazz) {
        this.defaultClazz = clazz;
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public Class getValueClass() {
        return defaultClazz;
    }


}
