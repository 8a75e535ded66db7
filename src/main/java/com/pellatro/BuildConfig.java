package com.pellatro;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.pellatro";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "pellatro";

  public static final String ONE_SIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

  public static final String WEB_LINK_FAQ = "https://www.sample-brand.example/how-it-works";

  public static final String WEB_LINK_ABOUT = "https://www.sample-brand.example/about";

  public static final int VERSION_CODE = 7324;

  public static final String VERSION_NAME = "5.10.2";
}
