/*
 * Holds one process-wide WXInjection and exposes the objects it provides through static getters.
 * create stores the injection and initialises WXUsecase with a WXDomainInjectionImpl that reads
 * back through these getters; clearInstance tears both down in reverse order. Before create runs,
 * or after clearInstance, every getter logs through checkAttribute and returns null. getAuthority
 * instead falls back to a default string, and the provider helpers fall back to a default
 * ForecastProviderInfo.
 */
package com.samsung.android.weather.ui.common.content;

import android.content.ComponentName;

import com.samsung.android.weather.domain.content.action.WXActionManager;
import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderInfo;
import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderManager;
import com.samsung.android.weather.domain.content.policy.WXOrderSupplier;
import com.samsung.android.weather.domain.content.publish.WXPublisherManager;
import com.samsung.android.weather.domain.content.resource.WXConfiguration;
import com.samsung.android.weather.domain.source.bNr.WXBackupNRestore;
import com.samsung.android.weather.domain.source.local.WXForecastLocalDataSource;
import com.samsung.android.weather.domain.source.local.WXJsonLocalDataSource;
import com.samsung.android.weather.domain.source.local.WXRawLocalDataSource;
import com.samsung.android.weather.domain.source.local.WXSettingLocalDataSource;
import com.samsung.android.weather.domain.source.local.WXWidgetLocalDataSource;
import com.samsung.android.weather.domain.source.location.WXLocationProvider;
import com.samsung.android.weather.domain.source.remote.WXRemoteDataSource;
import com.samsung.android.weather.domain.usecase.WXUsecase;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.WXInjection;
import com.samsung.android.weather.ui.common.app.deeplink.WXDeepLinkMediator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class WeatherContext {

    /**
     * Volatile, so a thread reading INSTANCE sees the reference written by create or cleared by
     * clearInstance.
     */
    private static volatile WeatherContext INSTANCE = null;
    private WXInjection mInjection;

    private static WeatherContext getBaseContext() {
        return INSTANCE;
    }

    /**
     * Only the first call takes effect: later calls while an instance exists are ignored and keep
     * the earlier injection, so call clearInstance first to replace it. The injection is stored
     * before WXUsecase.initialize, so any call back through WXDomainInjectionImpl during
     * initialisation finds it.
     */
    public static void create(WXInjection injection) {
        if (INSTANCE == null) {
            SLog.d("", "WeatherContext create");
            INSTANCE = new WeatherContext();
            INSTANCE.mInjection = injection;
            WXUsecase.initialize(new WXDomainInjectionImpl());
        }
    }

    /**
     * Clears WXUsecase before dropping the injection, then nulls INSTANCE so a later create builds
     * a new context. Does nothing when no instance exists.
     */
    public static void clearInstance() {
        if (INSTANCE != null) {
            SLog.d("", "WeatherContext clearInstance");
            WXUsecase.clearInstance();
            INSTANCE.mInjection = null;
            INSTANCE = null;
        }
    }

    /**
     * Every getter follows the same pattern: checkAttribute guards the lookup and null is returned
     * when it fails, so callers must handle null.
     */
    public static WXOrderSupplier getOrderSupplier() {
        return checkAttribute() ? getBaseContext().mInjection.provideOrderSupplier() : null;
    }

    public static WXConfiguration getConfiguration() {
        return checkAttribute() ? getBaseContext().mInjection.getConfiguration() : null;
    }

    public static WXForecastLocalDataSource getWeatherDataSource() {
        return checkAttribute() ? getBaseContext().mInjection.provideForecastLocalRepository() : null;
    }

    public static WXRemoteDataSource getRemoteDataSource() {
        return checkAttribute() ? getBaseContext().mInjection.provideRemoteRepository() : null;
    }

    public static WXRawLocalDataSource getRawDataSource() {
        return checkAttribute() ? getBaseContext().mInjection.provideRawLocalRepository() : null;
    }

    public static WXJsonLocalDataSource getJsonDataSource() {
        return checkAttribute() ? getBaseContext().mInjection.provideJsonDataSource() : null;
    }

    public static WXSettingLocalDataSource getSettingDataSource() {
        return checkAttribute() ? getBaseContext().mInjection.provideSettingLocalRepository() : null;
    }

    public static WXWidgetLocalDataSource getWidgetDataSource() {
        return checkAttribute() ? getBaseContext().mInjection.provideWidgetLocalRepository() : null;
    }

    /**
     * The publisher, action and deep link getters come from WXInjection but are not forwarded by
     * WXDomainInjectionImpl, so only UI-side callers reach them.
     */
    public static WXPublisherManager getPublisherManager() {
        return checkAttribute() ? getBaseContext().mInjection.providePublisherManager() : null;
    }

    public static WXActionManager getActionManager() {
        return checkAttribute() ? getBaseContext().mInjection.provideActionManager() : null;
    }

    public static WXDeepLinkMediator getDeepLinkMediator() {
        return checkAttribute() ? getBaseContext().mInjection.provideDeepLinkMediator() : null;
    }


    public static WXBackupNRestore getBackupNRestore() {
        return checkAttribute() ? getBaseContext().mInjection.provideBackupNRestore() : null;
    }

    public static WXLocationProvider getLocationProvider() {
        return checkAttribute() ? getBaseContext().mInjection.provideLocationProvider() : null;
    }

    public static String getAuthority() {
        String defaultAuthority = "com.sec.android.daemonapp.ap.accuweather.provider";
        try {
            // Returns the hard-coded default both when checkAttribute fails and when
            // provideAuthority throws. A null from provideAuthority is returned as is.
            return checkAttribute() ? getBaseContext().mInjection.provideAuthority() : defaultAuthority;
        } catch (Exception e) {
            SLog.e("", "Default Authority (" + defaultAuthority + ") is returned.");
            return defaultAuthority;
        }
    }

    /**
     * True only when INSTANCE and its injection are both set. Otherwise it logs an error on each
     * call, so getters used before create log every time.
     */
    public static boolean checkAttribute() {
        if (getBaseContext() != null && getBaseContext().mInjection != null) {
            return true;
        }
        SLog.e("", "Please perform new WeatherContext(Service, WXConfiguration) first.");
        return false;
    }

    /**
     * A null configuration, from no context or from an injection returning null, gives the info
     * ForecastProviderManager returns for an empty name, logged as the default. Otherwise the
     * configuration's active CP name selects the info; getConfiguration runs twice, once for the
     * check and once for the lookup.
     */
    public static ForecastProviderInfo getActiveProvider() {
        if (getConfiguration() == null) {
            final ForecastProviderInfo info = ForecastProviderManager.getInfo("");
            SLog.e("", "Default CP (" + info.getName() + ") information is returned.");
            return info;
        }
        return ForecastProviderManager.getInfo(getConfiguration().getActiveCp());
    }

    /**
     * Stores only the provider's name in the configuration, and does nothing when there is no
     * configuration.
     */
    public static void setActiveProvider(ForecastProviderInfo info) {
        if (getConfiguration() != null) {
            getConfiguration().setActiveCP(info.getName());
        }
    }

    /**
     * Each of these checks calls getActiveProvider anew, so it follows the current active CP and
     * uses the default info when no configuration exists.
     */
    public static boolean isKoreaProvider(){
        return getActiveProvider().isKoreaProvider();
    }

    public static boolean isJapanProvider(){
        return getActiveProvider().isJapanProvider();
    }

    public static boolean isChinaProvider(){
        return getActiveProvider().isChinaProvider();
    }

    public static boolean isGlobalProvider(){
        return getActiveProvider().isGlobalProvider();
    }

    public static boolean isAccuWeather(){
        return getActiveProvider().isAccuWeather();
    }

    public static boolean isTheWeatherChannel(){
        return getActiveProvider().isTheWeatherChannel();
    }

    public static boolean isWeatherNewsKorea(){
        return getActiveProvider().isWeatherNewsKorea();
    }

    public static boolean isWeatherNewsJapan(){
        return getActiveProvider().isWeatherNewsJapan();
    }

    public static boolean isWeatherNewsChina(){
        return getActiveProvider().isWeatherNewsChina();
    }

    public static boolean isChinaMeteoAdmin(){
        return getActiveProvider().isChinaMeteoAdmin();
    }

    public static boolean isHuafengAccu(){
        return getActiveProvider().isHuafengAccu();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Component {
        /**
         * Launcher activity component whose package the mode providers look up to test whether it
         * is installed and, through WXUtil, enabled.
         */
        ComponentName Main = new ComponentName("com.sec.android.daemonapp", "com.samsung.android.weather.app.AppLauncherActivity");
    }

}
