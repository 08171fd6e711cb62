/*
 * Reads device capability flags from SemFloatingFeature by key and turns them into booleans,
 * strings or an integer. The boolean and string getters swallow any Exception from the lookup and
 * return the caller's default when nothing comes back, so feature checks built on them fall back
 * to a fixed default; getInteger has no such guard. Several checks test a string for a substring,
 * and flip and fold detection pick their key by whether SDK_INT is at most Q.
 */
package com.samsung.android.weather.infrastructure.system.sep.impl;

import android.os.Build;

import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.weather.infrastructure.system.libinterface.IFloatingFeature;

public class FloatingFeatureImpl implements IFloatingFeature {

    @Override
    public boolean getEdgeFeature() {
        // The default is the literal string "null", which lacks "panel", so a missing key gives
        // false; the null test is a second guard.
        String edgeConfig = getString("SEC_FLOATING_FEATURE_COMMON_CONFIG_EDGE", "null");
        return edgeConfig != null && edgeConfig.contains("panel");
    }

    @Override
    public boolean getKeyboardCoverFeature() {
        return getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_NFC_HW_KEYBOARD", false);
    }

    @Override
    public boolean getDeXFeature() {
        return getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_KNOX_DESKTOP", false);
    }

    @Override
    public boolean getBixbyFeature() {
        String isBixbyEnabled = getString("SEC_FLOATING_FEATURE_COMMON_SUPPORT_BIXBY", null);

        // Case-insensitive substring test: a value such as "true" or "xTRUEx" counts, while an
        // empty or missing value gives false.
        if (isBixbyEnabled != null && isBixbyEnabled.length() > 0) {
            return isBixbyEnabled.toUpperCase().contains("TRUE");
        }

        return false;
    }

    @Override
    public boolean getCoverWidgetFeature() {
        String subDisplayPolicy = getString("SEC_FLOATING_FEATURE_LOCKSCREEN_CONFIG_SUBDISPLAY_POLICY", "");
        return subDisplayPolicy.contains("WATCHFACE");
    }

    @Override
    public boolean getAccuWeatherFeature() {
        return getBoolean("SEC_FLOATING_FEATURE_WEATHER_SUPPORT_ACCUWEATHER", false);
    }

    @Override
    public boolean getSurveyFeature() {
        return getBoolean("SEC_FLOATING_FEATURE_CONTEXTSERVICE_ENABLE_SURVEY_MODE", true);
    }

    /**
     * Inverted: true when the detail-city-view key holds any value other than "true" (ignoring
     * case), false when it is missing because the default is true.
     */
    @Override
    public boolean getMassFeature() {
        return !getBoolean("SEC_FLOATING_FEATURE_WEATHER_SUPPORT_DETAIL_CITY_VIEW", true);
    }

    @Override
    public boolean isFlipDevice() {
        // The same question reads a different key on either side of the Q boundary; on Q itself
        // the older key is used. isFoldDevice follows the same rule.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            return getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_SECONDARY_DISPLAY_AS_COVER", false);
        } else {
            return getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FLIP", false);
        }
    }

    @Override
    public boolean isFoldDevice() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            return getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH", false);
        } else {
            return getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD", false);
        }
    }

    @Override
    public boolean getAODFeature() {
        String isAODEnabled = getString("SEC_FLOATING_FEATURE_FRAMEWORK_CONFIG_AOD_ITEM", "");
        return isAODEnabled.contains("aodversion");
    }

    @Override
    public String getSamsungCalendarPackageName() {
        return getString("SEC_FLOATING_FEATURE_CALENDAR_CONFIG_PACKAGE_NAME", "com.android.calendar");
    }

    @Override
    public int getRoundedCornerRadius() {
        return getInteger("SEC_FLOATING_FEATURE_FRAMEWORK_CONFIG_ROUNDED_CORNER_RADIUS");
    }

    @Override
    public String getServiceName() {
        return "floating_feature";
    }

    /**
     * A present but non-"true" string parses to false rather than to the default; the default
     * applies only when the lookup returns null or throws.
     */
    public boolean getBoolean(String selectedValue, boolean defaultValue) {
        String value = null;
        try {
            value = SemFloatingFeature.getInstance().getString(selectedValue);
        } catch (Exception e) {

        }

        if (value != null) {
            return Boolean.parseBoolean(value);
        }

        return defaultValue;
    }

    public String getString(String selectedValue, String defaultValue) {
        String value = null;
        try {
            value = SemFloatingFeature.getInstance().getString(selectedValue);
        } catch (Exception e) {

        }

        if (value != null) {
            return value;
        }

        return defaultValue;
    }

    /**
     * Calls SemFloatingFeature directly with no default, so any exception from the lookup reaches
     * the caller.
     */
    public int getInteger(String selectedValue) {
        return SemFloatingFeature.getInstance().getInt(selectedValue);
    }

    @Override
    public boolean supportKnoxDesktop() {
        return getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_KNOX_DESKTOP", false);
    }
}
