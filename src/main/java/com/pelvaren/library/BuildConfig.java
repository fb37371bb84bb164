package com.pelvaren.library;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pelvaren.library";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "flavor1";
}
