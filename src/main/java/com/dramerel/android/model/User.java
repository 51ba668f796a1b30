/*
 * Holds one user account record that Gson fills from single-letter JSON keys, plus a token and an
 * award note.
 */
package com.dramerel.android.model;

import com.google.gson.annotations.SerializedName;

public class User {
	
	@SerializedName("a")
	public String username;
	@SerializedName("r")
	public String realName;
	@SerializedName("p")
	public String phone;
	@SerializedName("e")
	public String email;
	@SerializedName("i")
	public int id;
	/**
	 * 0未验证  1验证中  2验证通过  3验证不过
	 */
	@SerializedName("v")
	public int isAuth;
	@SerializedName("n")
	public String nickyName;
	@SerializedName("t")
	public String time;
	
	/**
	 * token is matched by its full name; award below has no annotation, so Gson matches it by its
	 * field name.
	 */
	@SerializedName("token")
	public String token;
	/** 注册奖励的说明 */
	public String award;
}
