package com.brarefen.websocket;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brarefen.websocket";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "peacockcitymsaleV";
  public static final int VERSION_CODE = 61;
  public static final String VERSION_NAME = "2.4.2";
  public static final String API_ENV = "PROD";
}
