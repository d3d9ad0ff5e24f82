package com.nordator.tdfwthebestbutton;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tesla.pubg.game";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tdfw_button";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.0.4";
}
