package com.pelvaren.http;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pelvaren.http";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "flavor1";
}
