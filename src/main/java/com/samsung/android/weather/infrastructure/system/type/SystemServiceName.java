/*
 * Holds the string keys that identify each system-service wrapper, such as the window_manager key
 * returned by WindowManagerImpl.getServiceName. As an annotation with SOURCE retention it serves
 * only as a holder of constants, whose fields are implicitly public static final.
 */
package com.samsung.android.weather.infrastructure.system.type;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SystemServiceName {
    /**
     * Activity reuses the platform value Context.ACTIVITY_SERVICE, which is "activity". That
     * differs from the separate activity_manager key below, so the two names never collide.
     */
    String Activity = Context.ACTIVITY_SERVICE;
    String ActivityManager = "activity_manager";
    String EdgeManager = "edge_manager";
    String WallpaperManager = "wallpaper_manager";
    String PackageManager = "package_manager";
    String TelephonyManager = "telephony_manager";
    String WindowManager = "window_manager";
    String Configuration = "configuration";
    String View = "view";
    String OS = "os";
    String ListView = "list_view";
    String Locale = "locale";
    String LocationManager = "location_manager";
    String SystemProperties = "system_properties";
    String PowerManager = "power_manager";
    String InputMethodManager = "input_method_manager";
    String DesktopModeManager = "desktop_mode_manager";
    String ConnectivityManager = "connectivity_manager";
    String Build = "build";
    String FloatingFeature = "floating_feature";
    String CscFeature = "csc_feature";
    String SmartTip = "smart_tip";
    String SystemSetting = "system_setting";
    String ShortcutManager = "shortcut_manager";
}
