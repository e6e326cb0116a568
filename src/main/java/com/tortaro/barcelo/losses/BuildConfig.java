package com.tortaro.barcelo.losses;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.tortaro.barcelo.losses";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pro";
  public static final String BASE_URL = "https://erp.sap.example:50000/RESTAdapter/mm";
}
