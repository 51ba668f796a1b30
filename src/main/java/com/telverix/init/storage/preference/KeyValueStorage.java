package com.telverix.init.storage.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed preferences in one file. A key is a DefaultValueInterface constant, stored under its
 * name; an absent value reads as the key's default.
 */
public class KeyValueStorage {
  private static final String FILE = "key_value_storage";
  private final SharedPreferences preferences;

  /** A preference key with its default value and the class of its values. */
  public interface DefaultValueInterface {
    Object getDefaultValue();

    Class getValueClass();
  }

  public KeyValueStorage(Context context) {
    preferences = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
  }

  public String getString(DefaultValueInterface key) {
    return preferences.getString(key.toString(), (String) key.getDefaultValue());
  }

  /** null removes the value, so the default is read again. */
  public void setString(DefaultValueInterface key, String value) {
    preferences.edit().putString(key.toString(), value).apply();
  }

  public boolean getBoolean(DefaultValueInterface key) {
    return preferences.getBoolean(key.toString(), (Boolean) key.getDefaultValue());
  }

  public void setBoolean(DefaultValueInterface key, boolean value) {
    preferences.edit().putBoolean(key.toString(), value).apply();
  }

  public long getLong(DefaultValueInterface key) {
    return preferences.getLong(key.toString(), (Long) key.getDefaultValue());
  }

  public void setLong(DefaultValueInterface key, long value) {
    preferences.edit().putLong(key.toString(), value).apply();
  }
}
