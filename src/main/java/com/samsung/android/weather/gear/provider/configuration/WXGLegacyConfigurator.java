/*
 * Builds the watch-side weather configuration for legacy setups by reading CSC, floating-feature,
 * system-property, window, settings and package values into one WXConfiguration builder call. The
 * forecast provider is chosen by probing the package manager for the packages keyed in
 * WXSystemFeature.LEGACY_PACKAGES. getActiveProvider later just reads that stored provider name
 * back out of the finished configuration, so getConfiguration must run first.
 */
package com.samsung.android.weather.gear.provider.configuration;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.samsung.android.weather.domain.configuration.WXConfigurator;
import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderManager;
import com.samsung.android.weather.domain.content.resource.WXConfiguration;
import com.samsung.android.weather.infrastructure.system.WXSystemFeature;
import com.samsung.android.weather.infrastructure.system.lib.WXCscFeatureInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXFloatingFeatureInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXPackageInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXPropertiesInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXSettingInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXWindowInterface;

public class WXGLegacyConfigurator implements WXConfigurator {

    // Uses the provider of the first installed legacy package
    private String getDefaultProvider(Context context) {
        // Stays empty when none of the probed packages is installed, and in that case the empty id
        // is still passed to ForecastProviderManager below.
        String id = "";
        for (String key : WXSystemFeature.LEGACY_PACKAGES.keySet()) {
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // so the catch simply moves on to the next key. Which key counts as first depends
                // on the iteration order of LEGACY_PACKAGES.
                if (context.getPackageManager().getPackageInfo(key, PackageManager.GET_META_DATA) != null) {
                    id = WXSystemFeature.LEGACY_PACKAGES.get(key);
                    break;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        // Returns the provider's name rather than its id, and that name is what ends up in
        // configCP.
        return ForecastProviderManager.getInfo(id).getName();
    }

    @Override
    public WXConfiguration getConfiguration(Context context, String salesCode, boolean isCurrentOnly) {
        // The stored sales code comes from system properties, not from the salesCode argument,
        // which is used only for the restricted-operator check. Radar is enabled only when the
        // device is not MEA, the operator is not forcibly restricted and web links are off, so
        // enabling web links always disables radar. The store server type is 0 on a user build and
        // 1 on any other build type.
        return new WXConfiguration.Builder()
                .setVerizon(WXCscFeatureInterface.get().isVerizon())
                .setUSVendor(WXCscFeatureInterface.get().isUSVender())
                .setDisputedArea(WXCscFeatureInterface.get().isMEA())
                .setLimitedDisputeArea(WXCscFeatureInterface.get().isLimitedDisputeArea())
                .setSupportMinimizedSIP(WXCscFeatureInterface.get().isSupportMinimizedSIP())
                .setDefaultRefreshInterval(WXCscFeatureInterface.get().getDefaultAutoRefreshInterval())
                .setDefaultTempUnit(WXCscFeatureInterface.get().getTemperatureUnit())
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
                .setConfigCP(getDefaultProvider(context))
                .setSupportLandscape(true)
                .setSalesCode(WXPropertiesInterface.get().getSalesCode())
                .setAndroidVersion(Build.VERSION.SDK_INT)
                .setStoreServerType(Build.TYPE.equals("user") ? 0 : 1)
                .setEnableRadar(!WXCscFeatureInterface.get().isMEA() && !WXPropertiesInterface.get().isForcedRestrictedOperator(context, salesCode) && !WXCscFeatureInterface.get().enableWebLink())
                .setEnableWebLink(WXCscFeatureInterface.get().enableWebLink())
                .setSupportEdge(WXFloatingFeatureInterface.get().getEdgeFeature())
                .setCurrentOnly(isCurrentOnly)
                .setGearMode(0)
                .setRemoteConfigServer(2)
                .setMembersBannerServer(1)
                .build();
    }

    @Override
    public String getActiveProvider(WXConfiguration configuration) {
        // No lookup is done here: the active provider is exactly the name that getDefaultProvider
        // stored as configCP.
        return configuration.getConfigCP();
    }
}
