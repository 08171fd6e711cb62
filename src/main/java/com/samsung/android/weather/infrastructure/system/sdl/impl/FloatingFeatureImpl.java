/*
 * Answers device-feature questions for the SDL build by reading keys from the FloatingFeature
 * singleton through two helpers, getBoolean and getString, each of which hands a default value to
 * the library along with the key. Nothing is cached, so each getter reaches the library again.
 * Several answers are constants that read nothing: cover widget, AOD, Knox desktop, flip and fold
 * are false and the rounded corner radius is 0.
 */
package com.samsung.android.weather.infrastructure.system.sdl.impl;

import com.samsung.android.feature.FloatingFeature;
import com.samsung.android.weather.infrastructure.system.libinterface.IFloatingFeature;

public class FloatingFeatureImpl implements IFloatingFeature {

    public boolean getBoolean(String key, boolean defaultValue) {
        return FloatingFeature.getInstance().getEnableStatus(key, defaultValue);
    }

    public String getString(String key, String defString) {
        return FloatingFeature.getInstance().getString(key, defString);
    }

    @Override
    public boolean getAccuWeatherFeature() {
        return getBoolean("SEC_FLOATING_FEATURE_WEATHER_SUPPORT_ACCUWEATHER", false);
    }

    @Override
    public boolean getSurveyFeature() {
        return getBoolean("SEC_FLOATING_FEATURE_CONTEXTSERVICE_ENABLE_SURVEY_MODE", true);
    }

    @Override
    public boolean getCoverWidgetFeature() {
        return false;
    }

    @Override
    public boolean getEdgeFeature() {
        // The default is the text "null", not a null reference, so when the default comes back it
        // contains no "panel" and the result is false; the null check covers a null returned by
        // the library.
        String value = getString("SEC_FLOATING_FEATURE_COMMON_CONFIG_EDGE", "null");
        return value != null && value.contains("panel");
    }

    @Override
    public boolean getKeyboardCoverFeature() {
        return getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_NFC_HW_KEYBOARD", false);
    }

    @Override
    public boolean getDeXFeature() {
        return getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_KNOX_DESKTOP", false);
    }

    /**
     * The key's default is true, so whenever that default is used the inverted result is false.
     */
    @Override
    public boolean getMassFeature() {
        // A device without the detail city view feature is treated as a mass device.
        return !getBoolean("SEC_FLOATING_FEATURE_WEATHER_SUPPORT_DETAIL_CITY_VIEW", true);
    }

    @Override
    public boolean getAODFeature() {
        return false;
    }

    @Override
    public int getRoundedCornerRadius() {
        return 0;
    }

    @Override
    public String getSamsungCalendarPackageName() {
        // The given package name is the result whenever the library falls back to the default.
        return getString("SEC_FLOATING_FEATURE_CALENDAR_CONFIG_PACKAGE_NAME", "com.android.calendar");
    }

    @Override
    public boolean supportKnoxDesktop() {
        return false;
    }

    @Override
    public boolean isFlipDevice() {
        return false;
    }

    @Override
    public boolean isFoldDevice() {
        return false;
    }

    @Override
    public boolean getBixbyFeature() {
        // The text is upper-cased before the search, so "true" gives true, "False" gives false,
        // and a null or empty value gives false without calling toUpperCase.
        String value = getString("SEC_FLOATING_FEATURE_COMMON_SUPPORT_BIXBY", null);
        return (value == null || value.length() <= 0)
                ? false : value.toUpperCase().contains("TRUE");
    }

    @Override
    public String getServiceName() {
        return "floating_feature";
    }
}
