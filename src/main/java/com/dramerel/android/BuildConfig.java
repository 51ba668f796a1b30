package com.dramerel.android;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.dramerel.android";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "dramerel";
  public static final int VERSION_CODE = 48;
  public static final String VERSION_NAME = "V2.6.0";
}
