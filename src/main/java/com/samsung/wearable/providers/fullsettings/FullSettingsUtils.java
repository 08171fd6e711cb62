/*
 * Static checks on the package named by RUBIN_CLIENT_PACKAGE and its state provider: whether the
 * package is installed and enabled, whether it meets a minimum version, and what the provider at
 * AUTHORITY_URI reports through its getRubinState call. checkRunestoneAvailability caches its
 * latest answer in a static flag that the other methods do not read.
 */
package com.samsung.wearable.providers.fullsettings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.wearable.hostmanager.setting.FullSettingLog;

public class FullSettingsUtils {
  private static final String TAG = FullSettingsUtils.class.getSimpleName();

  public static final String RUBIN_CLIENT_PACKAGE = "com.samsung.android.rubin.app";
  public static final String RESULT_OK = "OK";
  public static final String METHOD_GET_RUBIN_STATE = "getRubinState";
  public static final String BUNDLE_CURRENT_RUBIN_STATE = "currentRubinState";
  public static final String BUNDLE_IS_ENABLED_IN_SUPPORTED_APPS = "isEnabledInSupportedApps";
  public static final String AUTHORITY = "com.samsung.android.rubin.state";
  public static final Uri AUTHORITY_URI = Uri.parse("content://com.samsung.android.rubin.state");
  /**
   * Minimum value compared with PackageInfo.versionCode when passed to isSupportVersion.
   */
  public static final long RUBIN_PKG_VERSION_1_5 = 150000000;
  /**
   * Overwritten by every checkRunestoneAvailability call and read nowhere else in this file.
   */
  private static boolean isRubinAvailable = false;

  public static boolean checkRunestoneAvailability(Context context) {
    PackageManager pkgManager = context.getPackageManager();
    try {
      // throws NameNotFoundException if not available
      PackageInfo packageInfo = pkgManager.getPackageInfo(RUBIN_CLIENT_PACKAGE, 0);
      int rubinServiceEnabledSetting = pkgManager.getApplicationEnabledSetting(RUBIN_CLIENT_PACKAGE);
      // Both explicitly enabled and default state count as available; any disabled state gives
      // false.
      isRubinAvailable = ((rubinServiceEnabledSetting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) ||
              (rubinServiceEnabledSetting == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT));
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      isRubinAvailable = false;
    }

    FullSettingLog.d(TAG,"checkRunestoneAvailability: " + isRubinAvailable );
    return isRubinAvailable;
  }

  public static boolean isCustomizationServiceEnabled(Context context) {
    Bundle b = context.getContentResolver().call(AUTHORITY_URI, FullSettingsUtils.METHOD_GET_RUBIN_STATE, null, null);
    String state = b.getString(FullSettingsUtils.BUNDLE_CURRENT_RUBIN_STATE);
    FullSettingLog.d(TAG,"isCustomizationServiceEnabled :: " + state);
    // Only the exact string RESULT_OK counts as enabled; any other state gives false.
    boolean enabled = state.equals(FullSettingsUtils.RESULT_OK);
    return enabled;
  }

  public static boolean isSupportVersion(Context context, String packageName, long versionCode) {
    boolean mIsSupportVersion = false;
    try {
      PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
      // Needs the app enabled and a versionCode at least the given one, e.g. a required 100 passes
      // for 100 and fails for 99; a missing package also returns false.
      if(info!= null && info.applicationInfo.enabled && info.versionCode >= versionCode){
        mIsSupportVersion = true;
      }
    } catch (PackageManager.NameNotFoundException e) {
    }
    return mIsSupportVersion;
  }
  
  public static boolean isSupportedAppsEnabled(Context context) {
    Bundle b = context.getContentResolver().call(AUTHORITY_URI, FullSettingsUtils.METHOD_GET_RUBIN_STATE, null, null);
    // getBoolean gives false when the key is absent from the bundle.
    boolean state = b.getBoolean(FullSettingsUtils.BUNDLE_IS_ENABLED_IN_SUPPORTED_APPS);
    FullSettingLog.d(TAG,"isSupportedAppsEnabled :: " + state);
    return state;
  }
}
