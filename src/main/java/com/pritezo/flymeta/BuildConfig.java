package com.pritezo.flymeta;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(false+"");
  public static final boolean OFFICIAL = Boolean.parseBoolean(false+"");
  public static final String APPLICATION_ID = "com.pritezo.flymeta";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "1.1.2";
  public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
}
