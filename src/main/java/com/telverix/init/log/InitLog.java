package com.telverix.init.log;

import android.util.Log;

/**
 * Debug log with a fixed tag and String.format messages.
 */
public class InitLog {
  private final String tag;

  private InitLog(String tag) {
    this.tag = tag;
  }

  public static InitLog getLog(String tag) {
    return new InitLog(tag);
  }

  public void d(String format, Object... args) {
    Log.d(tag, String.format(format, args));
  }
}
