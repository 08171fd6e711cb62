/*
 * Declares a system service for carrier and region configuration flags. It names the tag strings
 * for each configurable feature, plus getters for the resolved values.
 */
package com.samsung.android.weather.infrastructure.system.libinterface;

import com.samsung.android.weather.infrastructure.system.ISystemService;

public interface ICscFeature extends ISystemService {
    /**
     * Tag constants are string keys equal to their own names, one per configurable feature.
     */
    String TAG_CSCFEATURE_COMMON_SUPPORTMINIMIZEDSIP = "CscFeature_Common_SupportMinimizedSip";

    String TAG_CSCFEATURE_WEATHER_SUPPORTPROMPTFORLOCATIONACCESS = "CscFeature_Weather_SupportPromptForLocationAccess";
    String TAG_CSCFEATURE_WEATHER_SUPPORTPROMPTFORDATAUSAGE = "CscFeature_Weather_SupportPromptForDataUsage";
    String TAG_CSCFEATURE_WEATHER_CONFIGCPTYPE = "CscFeature_Weather_ConfigCpType";
    String TAG_CSCFEATURE_WEATHER_CONFIGOPPOPUPLABEL = "CscFeature_Weather_ConfigOpPopupLabel";
    String TAG_CSCFEATURE_WEATHER_CONFIGPOLICYFORROAMING = "CscFeature_Weather_ConfigPolicyForRoaming";
    /**
     * Empty tag constant kept beside the named keys.
     */
    String Str_NoTag = "";
    String TAG_CSCFEATURE_WEATHER_SUPPORTLIMITEDDISPUTEAREA = "CscFeature_Weather_SupportLimitedDisputeArea";
    String TAG_CSCFEATURE_WEATHER_SUPPORTWEBLINK = "CscFeature_Weather_SupportWebLink";

    /**
     * Declared beside the default refresh-interval tag; getDefaultAutoRefreshInterval is the
     * matching getter.
     */
    int DEFAULT_REFRESH_INTERVAL = 3;

    String TAG_CSCFEATURE_WEATHER_CONFIGDEFREFRESHINTERVAL = "CscFeature_Weather_ConfigDefRefreshInterval";

    /**
     * Declared beside the default temperature-unit tag; getTemperatureUnit is the matching getter.
     */
    int DEFAULT_TEMP_UNIT = 1;

    String TAG_CSCFEATURE_WEATHER_CONFIGDEFTEMPUNIT = "CscFeature_Weather_ConfigDefTempUnit";

    String TAG_CSCFEATURE_WEATHER_SUPPORTCHECKINGDISPUTEAREA = "CscFeature_Weather_SupportCheckingDisputeArea";

    /**
     * The getters below return the resolved flag or value for the region, carrier or feature each
     * one names.
     */
    boolean isSupportMinimizedSIP();

    boolean isMEA();

    boolean isUSVender();

    boolean isVerizon();

    String getConfigCpType();

    boolean isIgnoreNationalRoaming();

    boolean isLimitedDisputeArea();

    boolean enableWebLink();

    int getTemperatureUnit();

    int getDefaultAutoRefreshInterval();
}
