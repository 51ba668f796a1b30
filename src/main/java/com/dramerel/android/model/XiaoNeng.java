/*
 * Keeps one c instance for the whole process. getParams always returns that same object, so
 * changes one caller makes are seen by all.
 */
package com.dramerel.android.model;

import cn.xiaoneng.e.c;

/**
 * 小能客服：打开聊窗时带上的参数
 */
public class XiaoNeng {

    private static final XiaoNeng instance = new XiaoNeng();

    private final c params = new c();

    public static XiaoNeng getInstance() {
        return instance;
    }

    public c getParams() {
        return params;
    }
}
