/*
 * Reads an AppConfig.ConfigInfo from the JSON key r, starting from an empty instance.
 */
package com.dramerel.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * APP维护的Model
 */

public class Maintain
{
	@SerializedName("r")
	public AppConfig.ConfigInfo info = new AppConfig.ConfigInfo();
}
