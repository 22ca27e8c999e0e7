package com.valdera.http;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.valdera.http";
  public static final String BUILD_TYPE = "release";
  public static final String HTTP_BASE_URL = "http://api.backend.example";
}
