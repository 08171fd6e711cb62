/*
 * Answers weather-related carrier and region settings by reading named keys from SemCscFeature
 * through three thin getters. Boolean and integer keys fall back to the default each caller
 * passes; string keys have no default, and two flags are derived from whether the string equals
 * the empty string.
 */
package com.samsung.android.weather.infrastructure.system.sep.impl;

import com.samsung.android.feature.SemCscFeature;
import com.samsung.android.weather.infrastructure.system.libinterface.ICscFeature;

public class CscFeatureImpl implements ICscFeature {
    @Override
    public boolean isMEA() {
        return getBoolean("CscFeature_Weather_SupportCheckingDisputeArea", false);
    }

    @Override
    public boolean isUSVender() {
        return getBoolean("CscFeature_Weather_SupportPromptForDataUsage", false);
    }

    @Override
    public boolean isVerizon() {
        // True whenever the popup-label string is anything other than the empty string; since
        // "".equals(null) is false, a null result also gives true.
        return !"".equals(getString("CscFeature_Weather_ConfigOpPopupLabel"));
    }

    @Override
    public String getConfigCpType() {
        return getString("CscFeature_Weather_ConfigCpType");
    }

    @Override
    public String getServiceName() {
        return "csc_feature";
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return SemCscFeature.getInstance().getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return SemCscFeature.getInstance().getInt(key, defaultValue);
    }

    public String getString(String key) {
        return SemCscFeature.getInstance().getString(key);
    }

    @Override
    public int getDefaultAutoRefreshInterval() {
        return getInt("CscFeature_Weather_ConfigDefRefreshInterval", 3);
    }

    @Override
    public int getTemperatureUnit() {
        return getInt("CscFeature_Weather_ConfigDefTempUnit", 1);
    }

    @Override
    public boolean isIgnoreNationalRoaming() {
        // The reverse test of isVerizon: only an empty roaming-policy string makes this true; any
        // set value, or null, gives false.
        return "".equals(getString("CscFeature_Weather_ConfigPolicyForRoaming"));
    }

    @Override
    public boolean isSupportMinimizedSIP() {
        return getBoolean("CscFeature_Common_SupportMinimizedSip", false);
    }

    @Override
    public boolean enableWebLink() {
        return getBoolean("CscFeature_Weather_SupportWebLink", true);
    }

    @Override
    public boolean isLimitedDisputeArea() {
        return getBoolean("CscFeature_Weather_SupportLimitedDisputeArea", false);
    }
}
