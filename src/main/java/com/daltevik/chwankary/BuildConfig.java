package com.daltevik.chwankary;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.daltevik.chwankary";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.14.8.2024";
  public static final int VERSION_CODE = 13;
}
