package com.norvatia.loho;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.norvatia.loho";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xiaomi";
  public static final int VERSION_CODE = 164;
  public static final String VERSION_NAME = "1.6.4";
  public static final boolean DEBUG_LOG = false;
}
