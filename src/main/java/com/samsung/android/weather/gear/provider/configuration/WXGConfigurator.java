/*
 * Builds the WXConfiguration for a regular Samsung gear device from CSC, floating-feature,
 * system-property, window, setting and package readers, and resolves which forecast provider is
 * active. getConfiguration stores the result of getDefaultProvider as the configured provider.
 * getActiveProvider later works from that configured value or, in deep-link mode, from a provider
 * setting read through the content resolver.
 */
package com.samsung.android.weather.gear.provider.configuration;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.samsung.android.weather.domain.configuration.WXConfigurator;
import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderManager;
import com.samsung.android.weather.domain.content.resource.WXConfiguration;
import com.samsung.android.weather.gear.provider.util.WXDaemonManager;
import com.samsung.android.weather.gear.provider.util.WXGUtils;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.lib.WXCscFeatureInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXFloatingFeatureInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXPackageInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXPropertiesInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXSettingInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXWindowInterface;
import com.samsung.android.weather.persistence.source.local.resolver.WXCRSettingDataSource;
import com.samsung.android.weather.ui.common.app.gear.WXGDataModeProvider;

public class WXGConfigurator implements WXConfigurator {
    /**
     * Context from the constructor. getActiveProvider uses it for the deep-link check and the
     * setting lookup, while getConfiguration uses the context passed to it instead.
     */
    private Context mContext;

    public WXGConfigurator(Context context) {
        this.mContext = context;
    }

    /**
     * Reads the INITIAL_CP_TYPE setting. When it is null or empty, the stand-alone choice is used
     * instead, so deep-link mode still yields a provider.
     */
    private String getDeepLinkCpType(Context context, WXConfiguration configuration) {
        String deepLink = (String) WXCRSettingDataSource.getInstance(context.getContentResolver()).getSettingInfo("INITIAL_CP_TYPE");
        SLog.d("", "WXGConfigurator deep link initial cp : " + deepLink);
        return TextUtils.isEmpty(deepLink) ? this.getStandAloneCpType(configuration) : deepLink;
    }

    /**
     * Starts from the CSC temperature unit and forces 0 whenever WXGUtils reports a US phone,
     * whatever the CSC value was.
     */
    private int getDefaultTempUnit(Context context) {
        int tempUnit = WXCscFeatureInterface.get().getTemperatureUnit();
        if (WXGUtils.isUsPhone(context)) {
            tempUnit = 0;
        }

        return tempUnit;
    }

    /**
     * A null or empty configured provider is passed on as an empty string. The provider info for
     * that code then picks the active provider from the whole configuration.
     */
    private String getStandAloneCpType(WXConfiguration configuration) {
        return ForecastProviderManager.getInfo(TextUtils.isEmpty(configuration.getConfigCP()) ? "" : configuration.getConfigCP()).getActive(configuration);
    }

    @Override
    public String getActiveProvider(WXConfiguration configuration) {
        return (new WXGDataModeProvider(configuration)).isDeepLink(this.mContext) ? this.getDeepLinkCpType(this.mContext, configuration) : this.getStandAloneCpType(configuration);
    }

    @Override
    public WXConfiguration getConfiguration(Context context, String salesCode, boolean isCurrentOnly) {
        // Fixed values are AccuWeather off, landscape on, remote config server 2 and members
        // banner server 1. An empty sales code falls back to the system sales code. Store server
        // type is 0 on a "user" build and 1 on any other build. Radar is enabled only when the
        // device is not MEA, the operator is not forced-restricted and web links are off. The
        // restricted-operator check receives the salesCode argument as given, not the fallback.
        return (new WXConfiguration.Builder())
                .setVerizon(WXCscFeatureInterface.get().isVerizon())
                .setUSVendor(WXCscFeatureInterface.get().isUSVender())
                .setDisputedArea(WXCscFeatureInterface.get().isMEA())
                .setLimitedDisputeArea(WXCscFeatureInterface.get().isLimitedDisputeArea())
                .setSupportMinimizedSIP(WXCscFeatureInterface.get().isSupportMinimizedSIP())
                .setDefaultRefreshInterval(WXCscFeatureInterface.get().getDefaultAutoRefreshInterval())
                .setDefaultTempUnit(this.getDefaultTempUnit(context))
                .setMassDevice(WXFloatingFeatureInterface.get().getMassFeature())
                .setSupportDex(WXFloatingFeatureInterface.get().getDeXFeature())
                .setSurveyFeature(WXFloatingFeatureInterface.get().getSurveyFeature())
                .setSupportBixby(WXFloatingFeatureInterface.get().getBixbyFeature())
                .setCalendarPackageName(WXFloatingFeatureInterface.get().getSamsungCalendarPackageName())
                .setShouldAccuWeather(false)
                .setWifiOnly(WXPropertiesInterface.get().isWifiOnly())
                .setTablet(WXPropertiesInterface.get().isTablet())
                .setFirstApiLevel(WXPropertiesInterface.get().getFirstAPILevel())
                .setScreenHeight(WXWindowInterface.get().getScreenHeight(context))
                .setScreenWidth(WXWindowInterface.get().getScreenWidth(context))
                .setApplyTheme(WXSettingInterface.get().isApplyTheme(context))
                .setVersionCode(WXPackageInterface.get().getVersionCode(context, context.getPackageName()))
                .setVersionName(WXPackageInterface.get().getVersionName(context, context.getPackageName()))
                .setPackageName(context.getPackageName())
                .setConfigCP(this.getDefaultProvider(context))
                .setSupportLandscape(true)
                .setSalesCode(TextUtils.isEmpty(salesCode) ? WXPropertiesInterface.get().getSalesCode() : salesCode)
                .setAndroidVersion(Build.VERSION.SDK_INT)
                .setStoreServerType(Build.TYPE.equals("user") ? 0 : 1)
                .setEnableRadar(!WXCscFeatureInterface.get().isMEA() && !WXPropertiesInterface.get().isForcedRestrictedOperator(context, salesCode) && !WXCscFeatureInterface.get().enableWebLink())
                .setEnableWebLink(WXCscFeatureInterface.get().enableWebLink())
                .setSupportEdge(WXFloatingFeatureInterface.get().getEdgeFeature())
                .setCurrentOnly(isCurrentOnly)
                .setGearMode(WXDaemonManager.getGearMode(context))
                .setRemoteConfigServer(2)
                .setMembersBannerServer(1)
                .build();
    }

    public String getDefaultProvider(Context context) {
        // Starts from the CSC provider code; only one specific plugin package running on a China
        // phone is switched to "HUA". The code is then mapped through ForecastProviderManager to
        // the provider name that becomes the configured provider.
        String cpType = WXCscFeatureInterface.get().getConfigCpType();
        if (context.getPackageName().equals("com.samsung.wearable.fit3plugin") && WXGUtils.isChinaPhone(context)) {
            cpType = "HUA";
        }

        return ForecastProviderManager.getInfo(cpType).getName();
    }
}
