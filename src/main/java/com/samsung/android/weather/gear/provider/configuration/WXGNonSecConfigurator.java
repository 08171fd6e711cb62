/*
 * Builds the watch-side weather configuration for non-legacy setups, picking the forecast provider
 * from the caller's sales code. getConfiguration fills a WXConfiguration from CSC,
 * floating-feature, property, window, settings and package values. It uses getDefaultProvider to
 * map the sales code through SALES_CODE_MAP, with a China-phone override for one plugin package,
 * and getDefaultTempUnit to force unit 0 on US phones. getActiveProvider then looks up the stored
 * provider through ForecastProviderManager and asks it for the active provider against the same
 * configuration.
 */
package com.samsung.android.weather.gear.provider.configuration;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.samsung.android.weather.domain.configuration.WXConfigurator;
import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderManager;
import com.samsung.android.weather.domain.content.resource.WXConfiguration;
import com.samsung.android.weather.gear.provider.util.WXGUtils;
import com.samsung.android.weather.infrastructure.system.lib.WXCscFeatureInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXFloatingFeatureInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXPackageInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXPropertiesInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXSettingInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXWindowInterface;

import java.util.HashMap;

public class WXGNonSecConfigurator implements WXConfigurator {

    // Sales code -> forecast provider id
    public static final HashMap<String, String> SALES_CODE_MAP = new HashMap<>();

    static {
        // Every sales code in this table maps to one of three provider ids, TWC, HUA or KOR, and
        // any code not listed here falls back to TWC in getDefaultProvider.
        SALES_CODE_MAP.put("BTU", "TWC");
        SALES_CODE_MAP.put("XEF", "TWC");
        SALES_CODE_MAP.put("ATT", "TWC");
        SALES_CODE_MAP.put("XAR", "TWC");

        SALES_CODE_MAP.put("SPR", "TWC");
        SALES_CODE_MAP.put("TMB", "TWC");
        SALES_CODE_MAP.put("VZW", "TWC");

        SALES_CODE_MAP.put("CHC", "HUA");
        SALES_CODE_MAP.put("CFE", "HUA");

        SALES_CODE_MAP.put("SKC", "KOR");   // Korea
        SALES_CODE_MAP.put("SKO", "KOR");
        SALES_CODE_MAP.put("KOO", "KOR");
        SALES_CODE_MAP.put("K01", "KOR");
        SALES_CODE_MAP.put("K02", "KOR");
        SALES_CODE_MAP.put("K03", "KOR");
        SALES_CODE_MAP.put("K04", "KOR");
        SALES_CODE_MAP.put("K05", "KOR");
        SALES_CODE_MAP.put("K06", "KOR");
        SALES_CODE_MAP.put("KTC", "KOR");
        SALES_CODE_MAP.put("KTO", "KOR");
        SALES_CODE_MAP.put("LUC", "KOR");
        SALES_CODE_MAP.put("LUO", "KOR");
        SALES_CODE_MAP.put("OSC", "KOR");
        SALES_CODE_MAP.put("OKC", "KOR");
        SALES_CODE_MAP.put("OUC", "KOR");
    }

    /**
     * Differs from the legacy configurator in three places: the temperature unit goes through
     * getDefaultTempUnit, configCP comes from the sales-code lookup, and the stored sales code is
     * the salesCode argument itself rather than a system property. Radar stays on only when the
     * device is not MEA, the operator is not forcibly restricted and web links are off.
     */
    @Override
    public WXConfiguration getConfiguration(Context context, String salesCode, boolean isCurrentOnly) {
        return new WXConfiguration.Builder()
                .setVerizon(WXCscFeatureInterface.get().isVerizon())
                .setUSVendor(WXCscFeatureInterface.get().isUSVender())
                .setDisputedArea(WXCscFeatureInterface.get().isMEA())
                .setLimitedDisputeArea(WXCscFeatureInterface.get().isLimitedDisputeArea())
                .setSupportMinimizedSIP(WXCscFeatureInterface.get().isSupportMinimizedSIP())
                .setDefaultRefreshInterval(WXCscFeatureInterface.get().getDefaultAutoRefreshInterval())
                .setDefaultTempUnit(getDefaultTempUnit(context))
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
                .setConfigCP(getDefaultProvider(context, salesCode))
                .setSupportLandscape(true)
                .setSalesCode(salesCode)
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
        // A null or empty configCP is normalised to an empty string, so the provider lookup never
        // receives null.
        String id = TextUtils.isEmpty(configuration.getConfigCP()) ? "" : configuration.getConfigCP();
        // The whole configuration is handed over so the provider info can decide the active
        // provider from it.
        return ForecastProviderManager.getInfo(id).getActive(configuration);
    }

    public String getDefaultProvider(Context context, String salesCode) {
        // HashMap.get returns null for an unknown or null sales code, and TextUtils.isEmpty treats
        // that as empty. For example, "SKC" gives "KOR", while an unlisted code gives null and
        // falls back to "TWC"; an id made only of digits also falls back.
        String id = SALES_CODE_MAP.get(salesCode);
        if (TextUtils.isEmpty(id) || TextUtils.isDigitsOnly(id)) {
            id = "TWC";
        }

        // If the request is Chinese Gear request, return Huawei CP
        String pkgName = context.getPackageName();
        // This override wins over the sales-code result. A "VZW" device would map to "TWC", but
        // when running as the fit3 plugin package on a phone that WXGUtils reports as Chinese, the
        // id becomes "HUA".
        if(pkgName.equals("com.samsung.wearable.fit3plugin") && WXGUtils.isChinaPhone(context)){
            id = "HUA";
        }

        // Returns the provider's name, not its id, and this is what getConfiguration stores as
        // configCP.
        return ForecastProviderManager.getInfo(id).getName();
    }

    private int getDefaultTempUnit(Context context) {
        final int defaultTempUnit = WXCscFeatureInterface.get().getTemperatureUnit();
        // On a US phone the unit is forced to 0 whatever the CSC reports; elsewhere the CSC
        // temperature unit is used unchanged.
        return WXGUtils.isUsPhone(context) ? 0 : defaultTempUnit;
    }




}
