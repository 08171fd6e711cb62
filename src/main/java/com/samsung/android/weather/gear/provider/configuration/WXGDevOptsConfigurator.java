/*
 * Builds the configuration when developer options are on. The developer-options entity overrides
 * most device-derived values, and each value falls back to the system readers when no entity
 * exists. getActiveProvider forwards to the regular configurator on Samsung devices and to the
 * non-Samsung configurator elsewhere. getDefaultProvider takes the provider from the entity on
 * Samsung devices. getConfiguration copies the configured provider into the active provider before
 * returning.
 */
package com.samsung.android.weather.gear.provider.configuration;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.samsung.android.weather.domain.configuration.WXConfigurator;
import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderManager;
import com.samsung.android.weather.domain.content.resource.WXConfiguration;
import com.samsung.android.weather.gear.provider.util.WXDaemonManager;
import com.samsung.android.weather.infrastructure.debug.WXDevOpts;
import com.samsung.android.weather.infrastructure.debug.entity.WXDevOptsEntity;
import com.samsung.android.weather.infrastructure.system.WXSystemFeature;
import com.samsung.android.weather.infrastructure.system.lib.WXCscFeatureInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXFloatingFeatureInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXPackageInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXPropertiesInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXSettingInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXWindowInterface;

public class WXGDevOptsConfigurator implements WXConfigurator {
    /**
     * Delegates created once in the constructor; the regular and non-Samsung ones serve the
     * provider lookups.
     */
    WXGConfigurator mConfigurator;
    WXGLegacyConfigurator mLegacyConfigurator;
    WXGNonSecConfigurator mNonSecConfigurator;

    public WXGDevOptsConfigurator(Context context) {
        this.mConfigurator = new WXGConfigurator(context);
        this.mLegacyConfigurator = new WXGLegacyConfigurator();
        this.mNonSecConfigurator = new WXGNonSecConfigurator();
    }

    @Override
    public String getActiveProvider(WXConfiguration configuration) {
        return WXSystemFeature.isSamsungDevice() ? this.mConfigurator.getActiveProvider(configuration) : this.mNonSecConfigurator.getActiveProvider(configuration);
    }

    @Override
    public WXConfiguration getConfiguration(Context context, String salesCode, boolean isCurrentOnly) {
        // The entity may be null. Every override below checks for that and reads the system value
        // instead.
        WXDevOptsEntity entity = WXDevOpts.getEntity();
        String tempSalesCode;
        // A non-empty entity sales code wins; otherwise the system sales code is used. This one
        // value feeds both the sales code and the default-provider lookup.
        if (entity != null && !TextUtils.isEmpty(entity.getSalesCode())) {
            tempSalesCode = entity.getSalesCode();
        } else {
            tempSalesCode = WXPropertiesInterface.get().getSalesCode();
        }

        // Unlike WXGConfigurator, the temperature unit is the raw CSC value with no US-phone
        // override, no radar flag is set, and AOD support is set. Store server type without an
        // entity is 1 unless the build type is "user". With an entity, it is 1 when the staging
        // flag is true. So a user build with no entity gives 0, and an entity with staging on
        // gives 1 on any build. Remote config and members banner servers default to 2 and 1
        // without an entity.
        WXConfiguration configuration = (new WXConfiguration.Builder())
                .setVerizon(entity == null ? WXCscFeatureInterface.get().isVerizon() : entity.isVerizon())
                .setUSVendor(entity == null ? WXCscFeatureInterface.get().isUSVender() : entity.isUsVendor())
                .setDisputedArea(entity == null ? WXCscFeatureInterface.get().isMEA() : entity.isDisputeArea())
                .setLimitedDisputeArea(entity == null ? WXCscFeatureInterface.get().isLimitedDisputeArea() : entity.isLimitedDisputeArea())
                .setSupportMinimizedSIP(entity == null ? WXCscFeatureInterface.get().isSupportMinimizedSIP() : entity.isMinimizeKeyboard())
                .setDefaultRefreshInterval(WXCscFeatureInterface.get().getDefaultAutoRefreshInterval())
                .setDefaultTempUnit(WXCscFeatureInterface.get().getTemperatureUnit())
                .setMassDevice(entity == null ? WXFloatingFeatureInterface.get().getMassFeature() : entity.isMassDevice())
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
                .setPackageName(entity == null ? context.getPackageName() : entity.getPackageName())
                .setConfigCP(this.getDefaultProvider(context, tempSalesCode))
                .setSupportLandscape(true)
                .setSalesCode(tempSalesCode)
                .setAndroidVersion(entity == null ? Build.VERSION.SDK_INT : entity.getAndroidVersion())
                .setStoreServerType((entity == null ? !Build.TYPE.equals("user") : entity.isGalaxyStoreStaging()) ? 1 : 0)
                .setEnableWebLink(entity == null ? WXCscFeatureInterface.get().enableWebLink() : entity.isEnableWebLink())
                .setSupportEdge(entity == null ? WXFloatingFeatureInterface.get().getEdgeFeature() : entity.isEnableEdgeScreen())
                .setSupportAOD(entity == null ? WXFloatingFeatureInterface.get().getAODFeature() : entity.isEnableAODScreen())
                .setCurrentOnly(isCurrentOnly)
                .setGearMode(entity == null ? WXDaemonManager.getGearMode(context) : entity.getGearMode())
                .setRemoteConfigServer(entity == null ? 2 : entity.getRemoteConfigServer())
                .setMembersBannerServer(entity == null ? 1 : entity.getMembersBannerServer())
                .build();
        // The active provider is set equal to the configured provider, so the returned
        // configuration already names the getDefaultProvider result as active.
        configuration.setActiveCP(configuration.getConfigCP());
        return configuration;
    }

    /**
     * On a Samsung device, the entity's forecast provider code, or an empty string when there is
     * no entity, is mapped through ForecastProviderManager to a provider name. On other devices,
     * the non-Samsung configurator decides, using the sales code resolved in getConfiguration.
     */
    public String getDefaultProvider(Context context, String salesCode) {
        String cpType;
        if (WXSystemFeature.isSamsungDevice()) {
            WXDevOptsEntity entity = WXDevOpts.getEntity();
            cpType = entity != null ? entity.getForecastProvider() : "";
            cpType = ForecastProviderManager.getInfo(cpType).getName();
        } else {
            cpType = this.mNonSecConfigurator.getDefaultProvider(context, salesCode);
        }
        return cpType;
    }
}
