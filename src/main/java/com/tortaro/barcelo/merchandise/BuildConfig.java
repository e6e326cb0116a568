package com.tortaro.barcelo.merchandise;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pro";
  public static final String LIBRARY_PACKAGE_NAME = "com.tortaro.barcelo.merchandise";
  public static final String BASE_URL = "https://sap-gateway.example:50000/RESTAdapter/mm";
}
