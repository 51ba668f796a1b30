/*
 * Lists stored user values, each giving its default and String as its value class through
 * KeyValueStorage.DefaultValueInterface.
 */
package com.dramerel.android.activity.user;

import com.telverix.init.storage.preference.KeyValueStorage;

public enum UserPreference implements KeyValueStorage.DefaultValueInterface
{
	USER_NAME("0.00", String.class),
	USER_ACCOUNT("0.00", String.class),
	PHONE_NUMBER("0.00", String.class),
	CARD_NUMBER("0.00", String.class),
	PICTURE_WORD("0.00", String.class),
	YESTERDAY_PROFIT("0.00", String.class),
	/**
	 * The only entry whose default is "0" rather than "0.00".
	 */
	RECOMMAND_USERS("0", String.class),
	RECOMMAND_REWARD("0.00", String.class);

	private Class defaultClazz;
	private Object defaultValue;

	/**
	 * Arguments come as value first, then class.
	 */
	UserPreference(Object defaultValue, Class defaultClazz)
	{
		this.defaultClazz = defaultClazz;
		this.defaultValue = defaultValue;
	}

	@Override
	public Object getDefaultValue()
	{
		return defaultValue;
	}

	@Override
	public Class getValueClass()
	{
		return defaultClazz;
	}
}
