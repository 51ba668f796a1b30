package com.dramerel.android.util;

/**
 * The request types, with the codes only this version's screens use.
 */
public class RequestType extends com.dramerel.android.utils.RequestType {
    // No other request uses 32787.
    public static final int OPTIMIZATION_DETAIL = 32787; //定向计划详情
}
