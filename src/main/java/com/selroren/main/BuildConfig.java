package com.selroren.main;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selroren.main";
  public static final String BUILD_TYPE = "release";
}
