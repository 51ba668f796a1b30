/*
 * Keys for broadcast extras with message counts and last message time, plus bundle and product id
 * keys.
 */
package com.dramerel.android.common;

public class ConstantParam {

//	广播接收通知未读消息个数
public static final String UNMSG_NUM = "unmsg_num";
//	广播接收通知所有消息个数
public static final String MSG_NUM = "msg_num";
//	广播接收通知最后一条消息时间
public static final String MSG_TIME = "msg_time";

	public static final String BUNDLE = "bundle";

	public static final String HLC_DETAILE = "hlc_detaile_productid";

}
