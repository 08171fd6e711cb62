/*
 * Answers each feature question with a constant and reads no configuration. Only enableWebLink and
 * isIgnoreNationalRoaming return true, and the other flags return false. The provider type,
 * refresh interval and temperature unit are fixed at "TWC", 3 and 1.
 */
package com.samsung.android.weather.infrastructure.system.android.impl;

import com.samsung.android.weather.infrastructure.system.libinterface.ICscFeature;

public class CscFeatureImpl implements ICscFeature {
    @Override
    public String getServiceName() {
        return "csc_feature";
    }

    @Override
    public boolean enableWebLink() {
        return true;
    }

    @Override
    public boolean isSupportMinimizedSIP() {
        return false;
    }

    @Override
    public boolean isMEA() {
        return false;
    }

    @Override
    public boolean isVerizon() {
        return false;
    }

    @Override
    public boolean isLimitedDisputeArea() {
        return false;
    }

    @Override
    public boolean isIgnoreNationalRoaming() {
        return true;
    }

    @Override
    public boolean isUSVender() {
        return false;
    }

    @Override
    public String getConfigCpType() {
        return "TWC";
    }

    /**
     * Fixed at 3 with no lookup, so every device gets the same interval.
     */
    @Override
    public int getDefaultAutoRefreshInterval() {
        return 3;
    }
    @Override
    public int getTemperatureUnit() {
        return 1;
    }
}
