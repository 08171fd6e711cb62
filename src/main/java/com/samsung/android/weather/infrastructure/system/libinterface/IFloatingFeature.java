/*
 * Declares a system service for device-level feature flags. It names the key strings for each
 * feature and declares getters for the resolved values.
 */
package com.samsung.android.weather.infrastructure.system.libinterface;

import com.samsung.android.weather.infrastructure.system.ISystemService;

public interface IFloatingFeature extends ISystemService{
    /**
     * Every key constant equals its own name as text, so the key and its label read the same in
     * code and logs.
     */
    String SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH = "SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH";
    String SEC_FLOATING_FEATURE_COMMON_SUPPORT_NFC_HW_KEYBOARD = "SEC_FLOATING_FEATURE_COMMON_SUPPORT_NFC_HW_KEYBOARD";
    String SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FLIP = "SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FLIP";
    String SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD = "SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD";
    String SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_SECONDARY_DISPLAY_AS_COVER = "SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_SECONDARY_DISPLAY_AS_COVER";
    String SEC_FLOATING_FEATURE_COMMON_SUPPORT_BIXBY = "SEC_FLOATING_FEATURE_COMMON_SUPPORT_BIXBY";
    String SEC_FLOATING_FEATURE_FRAMEWORK_CONFIG_AOD_ITEM = "SEC_FLOATING_FEATURE_FRAMEWORK_CONFIG_AOD_ITEM";
    String SEC_FLOATING_FEATURE_FRAMEWORK_CONFIG_ROUNDED_CORNER_RADIUS = "SEC_FLOATING_FEATURE_FRAMEWORK_CONFIG_ROUNDED_CORNER_RADIUS";
    String SEC_FLOATING_FEATURE_COMMON_CONFIG_EDGE = "SEC_FLOATING_FEATURE_COMMON_CONFIG_EDGE";
    String SEC_FLOATING_FEATURE_COMMON_SUPPORT_KNOX_DESKTOP = "SEC_FLOATING_FEATURE_COMMON_SUPPORT_KNOX_DESKTOP";
    String SEC_FLOATING_FEATURE_LOCKSCREEN_CONFIG_SUBDISPLAY_POLICY = "SEC_FLOATING_FEATURE_LOCKSCREEN_CONFIG_SUBDISPLAY_POLICY";
    String SEC_FLOATING_FEATURE_CALENDAR_CONFIG_PACKAGE_NAME = "SEC_FLOATING_FEATURE_CALENDAR_CONFIG_PACKAGE_NAME";
    String SEC_FLOATING_FEATURE_CONTEXTSERVICE_ENABLE_SURVEY_MODE = "SEC_FLOATING_FEATURE_CONTEXTSERVICE_ENABLE_SURVEY_MODE";

    String SEC_FLOATING_FEATURE_WEATHER_SUPPORT_ACCUWEATHER = "SEC_FLOATING_FEATURE_WEATHER_SUPPORT_ACCUWEATHER";
    String SEC_FLOATING_FEATURE_WEATHER_SUPPORT_DETAIL_CITY_VIEW = "SEC_FLOATING_FEATURE_WEATHER_SUPPORT_DETAIL_CITY_VIEW";

    /**
     * Uppercase text constant kept beside the keys.
     */
    String Str_True = "TRUE";

    /**
     * Each boolean getter reports whether the feature it names is present on the device.
     */
    boolean getMassFeature();

    boolean getEdgeFeature();

    boolean getDeXFeature();

    boolean getBixbyFeature();

    boolean getAODFeature();

    boolean getCoverWidgetFeature();

    boolean getKeyboardCoverFeature();

    boolean getAccuWeatherFeature();

    /**
     * The only numeric getter; it returns the rounded corner radius tied to the corner-radius key.
     */
    int getRoundedCornerRadius();

    /**
     * Device form-factor checks, one for each foldable type key.
     */
    boolean isFoldDevice();

    boolean isFlipDevice();

    boolean getSurveyFeature();

    boolean supportKnoxDesktop();

    /**
     * Returns a package name string rather than a flag, matching the calendar package-name key.
     */
    String getSamsungCalendarPackageName();
}
