package com.pelvaren.map;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pelvaren.map";
  public static final String BUILD_TYPE = "release";
}
