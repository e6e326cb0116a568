package com.tortaro.barcelo.about;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.tortaro.barcelo.about";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pro";
  // Field from product flavor: pro
  public static final String BASE_URL = "https://erp-gateway.example:50000/RESTAdapter/mm";
}
