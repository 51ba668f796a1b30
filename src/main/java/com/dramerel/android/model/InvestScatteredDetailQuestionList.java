/*
 * Requests debt/commonProblems with no parameters and reads back code, msg and a list of question
 * and answer pairs.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 返回债权标问题列表:[
 * {
 * "answer": "1"
 * "question": "1"
 * }
 * ]
 */
public class InvestScatteredDetailQuestionList implements ErrorInfo
{
	public String                                      code;
	public String                                      msg;
	/**
	 * Initialised empty so callers can iterate it before any reply arrives.
	 */
	public List<InvestScatteredDetailQuestionData> data = new ArrayList<>();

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
		// Null or empty code gives 0; otherwise code is parsed as an integer, and non-numeric text
		// throws.
		return !TextUtils.isEmpty(code) ? Integer.parseInt(code) : 0;
	}

	public static class Input extends BaseInput<Object>
	{
		private Input()
		{
			super("debt/commonProblems", 1, Object.class, InvestScatteredDetailQuestionList.class);
		}

		/**
		 * 债权标问题列表
		 * /debt/commonProblems
		 *
		 * @return 返回BaseInput对象
		 */
		public static BaseInput<Object> buildInput()
		{
			// With no fields to set, a fresh Input is the whole request.
			return new Input();
		}
	}

	public static class InvestScatteredDetailQuestionData implements Serializable
	{
		private static final long serialVersionUID = -8497785316297534644L;
		public String answer;  //问题答案，String类型
		public String question;    //问题，String类型
	}
}
