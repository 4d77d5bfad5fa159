package com.raltazo.kidsprovider;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.raltazo.kidsprovider";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2080404;
  public static final String VERSION_NAME = "2.8.4";
  public static final String BASE_NURSERY_URL = "https://service.example/NurseryAppServices/iCareAppsServices.svc/";
  public static final String BASE_SCHOOL_URL = "https://service.example/SchoolAppServices/MobileServices.svc/";
  public static final String BASE_URL = "https://service.example/Authentication/AppServices.svc/";
  public static final String NURSERY_NOTIFICATION_URL = "https://service.example/node/notification_server/api/";
  public static final String SCHOOL_NOTIFICATION_URL = "https://service.example/node/notification_server/api/school/";
}
