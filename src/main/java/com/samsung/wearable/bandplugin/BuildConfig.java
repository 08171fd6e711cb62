package com.samsung.wearable.bandplugin;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.samsung.wearable.fit3plugin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "fit3";
  public static final int VERSION_CODE = 125050241;
  public static final String VERSION_NAME = "2.2.14.25050241N";
  public static final String SA_DIAGMON_PLUGIN_ID = "YOUR_DIAGMON_PLUGIN_ID";
  public static final String SA_TRACKING_ID = "YOUR_TRACKING_ID";
  public static final String GEAR_MODEL_NAME = "Fit3";
  public static final String GEAR_PACKAGE_NAME = "com.samsung.wearable.fit3plugin";
}
