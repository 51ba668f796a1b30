/*
 * Holds the reply of the "Activity/activityShare" request: a status code plus an InfoList with
 * footer text, rule text, an invite label, today's count and a list of ShareInfo entries. Each
 * ShareInfo carries a title, content, image, link and share method. Input, built from a user id
 * string and an activity id, is the request side. getErrorCode returns the raw code.
 */
package com.dramerel.android.model;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InviteShare implements ErrorInfo {
	private static final long serialVersionUID = 1L;
	@SerializedName("s")
	public int error;
	@SerializedName("r")
	public InfoList infoData;
	
	public static class Input extends BaseInput<Object> {
		@InputKey(name = "i")
		public String uId;
		@InputKey(name = "n")
		public int activiyId;
		
		/**
		 * This constructor and both fields are public, so an Input can also be filled directly
		 * without buildInput.
		 */
		public Input() {
			super("Activity/activityShare", 1, Object.class,
					InviteShare.class);
		}
		
		/**
		 * Returns Input rather than BaseInput, so callers can still change uId and activiyId after
		 * building.
		 */
		public static Input buildInput(String uId,int activiyId) {
			Input input = new Input();
			input.uId = uId;
			input.activiyId = activiyId;
			return input;
		}
	}
	
	public static class InfoList implements Serializable {
		@SerializedName("f")
        public String bottomWord;//"底部文字",
		@SerializedName("l")
        public List<ShareInfo> infoList = new ArrayList<>();//"分享图片类",
		@SerializedName("m")
		public String InviteFriends;//"邀请好友",
		@SerializedName("r")
        public String ruteWord;//"规则描述",
		@SerializedName("t")
        public int todayNums;//"今天次数"
	}
	
	public static class ShareInfo implements Serializable {
		@SerializedName("c")
        public String shareContent;//"分享内容",
		@SerializedName("i")
        public String shareImg;//"分享图片",
		@SerializedName("t")
        public String shareTitle;//"分享标题",
		@SerializedName("w")
        public String shareTypes;//"分享方式",
		@SerializedName("u")
        public String shareUrl;//"分享链接地址"
	}
	
	@Override
	public String getErrorString() {
		// No case is listed, so the method returns null for every error code.
		switch (error) {
		default:
			break;

		}
		return null;
	}

	@Override
	public int getErrorCode() {
		return error;
	}
}
