/*
 * Maps the extra fields of a push message onto Java fields through SerializedName, so the JSON
 * keys, not the field names, must match the payload.
 */
package com.dramerel.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 推送消息携带的跳转字段
 * jp_toType 标识跳转的类型
 * jp_toPage 标识具体的页面, 比如Message, 代表需要跳转到消息界面
 * jp_toUrl 用来定义Url
 */

public class JPushSchemeBean implements Serializable
{
	private static final long serialVersionUID = -196755801757044993L;
	// 推送消息的id
	@SerializedName("_j_msgid")
	public long msgId;
	@SerializedName("jp_toType")
	public String msgType;
	@SerializedName("jp_toPage")
	public String pageTitle;
	@SerializedName("jp_toUrl")
	public String urlScheme;
	@SerializedName("param")
	public String strParam;

	/**
	 * Starts non-null so pid and tid can be read without first checking param.
	 */
	@SerializedName("param_object")
	public PushMessageParam param = new PushMessageParam();

	public static class PushMessageParam implements Serializable
	{
		private static final long serialVersionUID = 8932213932342376531L;
		@SerializedName("pid")
		public String pid;
		@SerializedName("tid")
		public String tid;
	}
}
