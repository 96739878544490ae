package iq.alkafeel.smartschools;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "iq.alkafeel.alseraj.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 205;
  public static final String VERSION_NAME = "25.9.01";
  public static final String group = "alseraj";
  public static final String NPS = "fcm";
  public static final String api_version = "api";
  public static final String saveDir = "/السراج/";
  public static final String url = "https://service.example/";
}
