/*
 * Sends dppId to project/lendList and reads back code, msg and a list of LendRecordBean rows.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;

import java.util.ArrayList;

/**
 * 请求借款人信息列表
 */
public class LendRecordRequest implements ErrorInfo
{
	public String msg;

	/**
	 * Not initialised, so data is null until a reply sets it; check it before iterating.
	 */
	public ArrayList<LendRecordBean> data;

	public String code;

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
		return !TextUtils.isEmpty(code) ? Integer.parseInt(code) : 0;
	}

	public static class Input extends BaseInput<Object>
	{

		@InputKey(name = "dppId")
		public String dppId;


		public Input()
		{
			super("project/lendList", 1, Object.class, LendRecordRequest.class);
		}

		/**
		 * Returns the concrete Input type. The public constructor also lets callers build one
		 * directly.
		 */
		public static Input buildInput(String dppId)
		{
			Input input = new Input();
			input.dppId = dppId;
			return input;
		}
	}
}
