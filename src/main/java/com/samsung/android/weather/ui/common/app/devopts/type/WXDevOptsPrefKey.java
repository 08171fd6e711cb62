/*
 * Source-retained string constants for individual preference keys, grouped by blank lines. The
 * values are compile-time constants, so callers inline the text, and a changed value takes effect
 * only after those callers are rebuilt.
 */
package com.samsung.android.weather.ui.common.app.devopts.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WXDevOptsPrefKey {
    String INIT = "Init";
    String SLOG = "SLog";
    String ICONS = "Icons";

    String MASS_DEVICE = "MassDevice";
    String TIME_LIMIT_APPLY = "TimeLimitApply";
    String UPDATE_BADGE_COUNT = "UpdateBadgeCount";
    /**
     * The value spells KeyBoard with a capital B, unlike the constant name, so code comparing text
     * must use this constant rather than retype it.
     */
    String MINIMIZE_KEYBOARD = "MinimizeKeyBoard";
    String GEAR_MODE = "GearMode";
    String GEAR_MODULE = "GearModule";
    String SEP_VERSION = "SEPVersion";
    String GEO_POSITION = "GeoPosition";
    String ENABLE_WEBLINK = "EnableWebLink";
    String MEMBERS_BANNER_SERVER = "MembersBannerServer";
    String REMOTE_CONFIG_SERVER = "RemoteConfigServer";
    String CHINA_NETWORK_PERMISSION = "ChinaNetworkPermission";

    String MANUFACTURER = "Manufacturer";
    String MODEL = "Model";
    String BRAND = "Brand";
    String ANDROID_VERSION = "AndroidVersion";
    String GALAXY_STORE = "GalaxyStore";
    String SALES_CODE = "SalesCode";
    String VERIZON = "Verizon";
    String US_VENDOR = "USVendor";
    String CURRENT_ONLY = "CurrentOnly";
    String ENABLE_AODSCREEN = "EnableAODScreen";
    String ENABLE_EDGESCREEN = "EnableEdgeScreen";

    String DISPUTE_AREA = "DisputeArea";
    String FORECAST_PROVIDERS = "ForecastProviders";
    String API_LANG = "ApiLang";
}
