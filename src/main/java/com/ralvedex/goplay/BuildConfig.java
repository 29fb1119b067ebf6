package com.ralvedex.goplay;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralvedex.goplay";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xiaomi";
  public static final int VERSION_CODE = 110;
  public static final String VERSION_NAME = "2.3.3";
  public static final boolean ALPHA = false;
}
