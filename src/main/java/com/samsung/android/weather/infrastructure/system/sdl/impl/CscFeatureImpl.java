package com.samsung.android.weather.infrastructure.system.sdl.impl;

import com.samsung.android.weather.infrastructure.system.libinterface.ICscFeature;
import com.sec.android.app.CscFeature;

/**
 * Reads CSC keys through the CscFeature singleton. No value is cached, so each helper queries
 * again on every call.
 */
public class CscFeatureImpl implements ICscFeature {

    public boolean getBoolean(String key, boolean defaultValue) {
        return CscFeature.getInstance().getEnableStatus(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return CscFeature.getInstance().getInteger(key, defaultValue);
    }

    public String getString(String key) {
        return CscFeature.getInstance().getString(key);
    }

    /**
     * Helper Method : Does This Vender Support Checking Data Usage?
     *
     * @return {@code true} If Support, {@code false} Otherwise.
     */
    @Override
    public boolean isUSVender() {
        return getBoolean("CscFeature_Weather_SupportPromptForDataUsage", false);
    }

    /**
     * Helper Method : Does This Vender Support WebPage?
     *
     * @return {@code true} If Support, {@code false} Otherwise.
     */
    @Override
    public boolean enableWebLink() {
        // Defaults to true when the key is unset, while the other boolean keys here default to
        // false.
        return getBoolean("CscFeature_Weather_SupportWebLink", true);
    }

    /**
     * Helper Method : Is This Vender VERIZON?
     *
     * @return {@code true} If VERIZON, {@code false} Otherwise.
     */
    @Override
    public boolean isVerizon() {
        // This is true for any value other than the exact empty string. A null result also counts
        // as true, because "".equals(null) is false.
        return !"".equals(getString("CscFeature_Weather_ConfigOpPopupLabel"));
    }
    /**
     * Helper Method : Is This Vender for MEA
     *
     * @return {@code true} If MEA, {@code false} Otherwise.
     */
    @Override
    public boolean isMEA() {
        return getBoolean("CscFeature_Weather_SupportCheckingDisputeArea", false);
    }

    /**
     * Helper Method : Is This Vender for LIMITED DISPUTE AREA
     *
     * @return {@code true} If LDA, {@code false} Otherwise.
     */
    @Override
    public boolean isLimitedDisputeArea() {
        return getBoolean("CscFeature_Weather_SupportLimitedDisputeArea", false);
    }

    /**
     * Helper Method : Gets the configured CP type.
     *
     * @return cpName
     */
    @Override
    public String getConfigCpType() {
        return getString("CscFeature_Weather_ConfigCpType");
    }

    /**
     * Helper Method : Is no roaming policy configured?
     *
     * @return {@code true} If the roaming policy is empty, {@code false} Otherwise.
     */
    @Override
    public boolean isIgnoreNationalRoaming() {
        // This is the reverse test of isVerizon. Only an exact empty string gives true, and a null
        // result gives false.
        return "".equals(getString("CscFeature_Weather_ConfigPolicyForRoaming"));
    }

    /**
     * Helper Method : Gets Default Temperature unit for forecast data
     *
     * @return Default temperature unit.
     */
    @Override
    public int getTemperatureUnit() {
        // Returns 1 when the key gives no value.
        return getInt("CscFeature_Weather_ConfigDefTempUnit", 1);
    }

    /**
     * Helper Method : Get the newly defined value of the auto refresh interval
     *
     * @return New value of the auto refresh interval
     */
    @Override
    public int getDefaultAutoRefreshInterval() {
        // Returns 3 when the key gives no value.
        return getInt("CscFeature_Weather_ConfigDefRefreshInterval", 3);
    }

    /**
     * Helper Method : Gets whether or not minimized SIP is available
     *
     * @return <b>true</b>, minimized SIP is available
     * or <b>false</b>, minimized SIP is unavailable
     */
    @Override
    public boolean isSupportMinimizedSIP() {
        return getBoolean("CscFeature_Common_SupportMinimizedSip", false);
    }

    @Override
    public String getServiceName() {
        return "csc_feature";
    }
}
