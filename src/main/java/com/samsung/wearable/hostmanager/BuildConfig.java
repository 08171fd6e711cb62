package com.samsung.wearable.hostmanager;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.samsung.wearable.hostmanager";
  public static final String BUILD_TYPE = "release";
  // Gear plugin package name
  public static final String GEAR_PACKAGE_NAME = "com.samsung.wearable.fit3plugin";
  // Gear plugin model name
  public static final String GEAR_MODEL_NAME = "Fit3";
  // Check device supports Rich SDK
  public static final boolean IS_SUPPORT_RICH_SDK = true;
  // Flavor type
  public static final String FLAVOR = "fit3";
  // Check device supports FBE on wearable
  public static final boolean IS_SUPPORT_FBE_ON_WEARABLE = false;
  // Check device supports shared UID
  public static final boolean IS_SUPPORT_SHARED_UID = false;
  // Check device supports the mute pending feature
  public static final boolean IS_SUPPORT_MUTE_PENDING_FEATURE = false;
  public static final boolean IS_WEATHER_TO_NORMAL = false;
}
