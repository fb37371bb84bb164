package com.pelvaren.adapt;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "flavor1";
  public static final String APPLICATION_ID = "com.pelvaren.adapt";
  public static final String BUILD_TYPE = "release";
}
