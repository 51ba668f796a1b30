/*
 * Requests home/ads with no parameters and reads back a code, a msg and one HomeAds record holding
 * image, link and title strings.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;

import java.io.Serializable;

/**
 * 服务器的广告数据: {"code":"1","data":{"imgUrl":"http://stage.example/appbanner/invest_banner_1427358660.png",
 * "webUrl":"http://stage.example/Activity/bannerIntro?id=1","title":"test"},"msg":"成功"}
 */
public class HomeAdsInfo implements ErrorInfo
{
	public String code;
	public String msg;
	/**
	 * Starts as an empty HomeAds so data is non-null until a reply replaces it.
	 */
	public HomeAds data = new HomeAds();

	@Override
	public String getErrorString()
	{
		return msg;
	}

	/**
	 * 返回错误码
	 *
	 * @return int类型
	 */
	@Override
	public int getErrorCode()
	{
		// Null or empty code yields 0. Other values must be integer text, because parseInt throws
		// otherwise.
		return !TextUtils.isEmpty(code) ? Integer.parseInt(code) : 0;
	}

	public static class Input extends BaseInput<Object>
	{
		private Input()
		{
			super("home/ads", 1, Object.class, HomeAdsInfo.class);
		}

		public static BaseInput<Object> buildInput()
		{
			return new Input();
		}
	}

	public static class HomeAds implements Serializable
	{
		private static final long serialVersionUID = 8701386090200261028L;
		public String imgUrl, webUrl, title;
		public String imgUrlForX;

		@Override
		public String toString()
		{
			// Prints all four fields, with a null field shown as the text null.
			return "HomeAds{" +
					"imgUrl='" + imgUrl + '\'' +
					", webUrl='" + webUrl + '\'' +
					", title='" + title + '\'' +
					", imgUrlForX='" + imgUrlForX + '\'' +
					'}';
		}
	}
}
