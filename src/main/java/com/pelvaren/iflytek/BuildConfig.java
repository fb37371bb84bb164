package com.pelvaren.iflytek;

/**
 * 自动生成
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pelvaren.iflytek";
  public static final String BUILD_TYPE = "release";
}
