package com.zenmevan.icareteachersc;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.raltazo.kidsprovider";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.0.12";
  public static final int VERSION_CODE = 30012001;
  public static final int versionBuild = 1;
  public static final String DROPBOX_API_KEY = "YOUR_DROPBOX_API_KEY";
  public static final String SCHOOL_NOTIFICATION_URL = "https://services.example/node/notification_server/api/school/";
  public static final String NURSERY_NOTIFICATION_URL = "https://services.example/node/notification_server/api/";
  public static final String BASE_URL = "https://services.example/Authentication/AppServices.svc/";
  public static final String BASE_SCHOOL_URL = "https://services.example/SchoolAppServices/MobileServices.svc/";
  public static final String BASE_NURSERY_URL = "https://services.example/NurseryAppServices/iCareAppsServices.svc/";
}
