/*
 * Exposes app settings to a settings screen, mostly as synchronous reads and writes of named
 * values through the settings use case. Boolean settings are stored as integers, and reads treat
 * only 1 as true. Three events (temperature scale, auto-refresh period and app icon) get observers
 * in subscribe. Those observers save or apply the new value, then send tracking on the main
 * thread. The remaining command events get no observers here and only have their observers cleared
 * in unsubscribe. The update methods write synchronously and return the stored result to the
 * caller.
 */
package com.samsung.android.weather.app.setting.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.weather.app.WXACViewModel;
import com.samsung.android.weather.domain.usecase.WXUPrivacyAgreement;
import com.samsung.android.weather.domain.usecase.WXUSetting;
import com.samsung.android.weather.infrastructure.analytics.Tracking.WXSettingTracking;
import com.samsung.android.weather.infrastructure.content.rubin.CustomizationServiceHelper;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.lib.WXPackageInterface;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.content.lifecycle.WXSingleLiveEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class WXACSettingsViewModel extends WXACViewModel {
    /**
     * Starts false and is exposed both as a public field and through showAppUpdateInfo().
     */
    public final ObservableBoolean showAppUpdateInfo = new ObservableBoolean(false);
    private final WXSingleLiveEvent<Void> aboutWeatherCommand = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<Void> useCurrentLocationCommand = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<Void> widgetSettingCommand = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<Void> customizationCommand = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<Void> notificationCommand = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<Void> linkToSamsungAppsCommand = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<Integer> networkChargingPopupCommand = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<Void> showOnWidgetCommand = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<Integer> tempScale = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<Integer> autoRefreshPeriod = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<Boolean> appIconEnabled = new WXSingleLiveEvent<>();

    public WXACSettingsViewModel(Application application) {
        super(application);
    }

    public WXSingleLiveEvent<Void> linkToSamsungAppsCommand() {
        return this.linkToSamsungAppsCommand;
    }

    public WXSingleLiveEvent<Void> getUseCurrentLocationCommand() {
        return this.useCurrentLocationCommand;
    }

    public WXSingleLiveEvent<Void> getCustomizationCommand() {
        return this.customizationCommand;
    }

    public WXSingleLiveEvent<Void> getNotificationCommand() {
        return this.notificationCommand;
    }

    public WXSingleLiveEvent<Void> getShowOnWidgetCommand() {
        return this.showOnWidgetCommand;
    }

    public WXSingleLiveEvent<Void> getAboutWeatherCommand() {
        return this.aboutWeatherCommand;
    }

    public WXSingleLiveEvent<Void> getWidgetSettingCommand() {
        return this.widgetSettingCommand;
    }

    public WXSingleLiveEvent<Integer> showNetworkChargingPopup() {
        return this.networkChargingPopupCommand;
    }

    public ObservableBoolean showAppUpdateInfo() {
        return this.showAppUpdateInfo;
    }

    public WXSingleLiveEvent<Integer> changeTempScale() {
        return this.tempScale;
    }

    public WXSingleLiveEvent<Integer> changeAutoRefreshPeriod() {
        return this.autoRefreshPeriod;
    }

    public WXSingleLiveEvent<Boolean> enableAppIcon() {
        return this.appIconEnabled;
    }

    public int getTempScale() {
        // blockingGet blocks the calling thread until the setting arrives. A stored value that is
        // not an Integer fails the cast and surfaces as an exception here.
        return WXUSetting.get().getRxValue("TEMP_SCALE").cast(Integer.class).blockingGet().intValue();
    }

    public boolean getAutoRefreshOnOpening() {
        // Only a stored 1 counts as enabled, so 0 or 2 both read as false.
        return 1 == WXUSetting.get().getRxValue("AUTO_REFRESH_ON_OPENING").cast(Integer.class).blockingGet().intValue();
    }

    public int getAutoRefreshPeriod() {
        return WXUSetting.get().getRxValue("AUTO_REFRESH_TIME").cast(Integer.class).blockingGet().intValue();
    }

    public boolean getAppIconEnabled() {
        // Asks the package layer for the Main component's state and treats only 1 as enabled.
        return 1 == WXPackageInterface.get().getComponentEnabled(getApplication(), WeatherContext.Component.Main);
    }

    public int getPrivacyPolicyAgreement() {
        // Reads the agreement fresh on every call, with no caching, and maps true to 1 and false
        // to 0.
        return WXUPrivacyAgreement.get().whetherToAgree(getApplication()) ? 1 : 0;
    }

    public int getShowOnWidget() {
        return WXUSetting.get().getRxValue("PINNED_LOCATION").cast(Integer.class).blockingGet().intValue();
    }

    public boolean supportShowAlert() {
        return WeatherContext.getActiveProvider().isTheWeatherChannel();
    }

    public boolean getShowAlert() {
        return 1 == WXUSetting.get().getRxValue("SHOW_ALERT").cast(Integer.class).blockingGet().intValue();
    }

    public int getCustomizationServiceState() {
        return CustomizationServiceHelper.getState(getApplication());
    }

    public String getCustomizationServiceStatus() {
        return CustomizationServiceHelper.getStatusDescription(getApplication());
    }

    public boolean getSTSettingState() {
        return 1 == WXUSetting.get().getRxValue("ST_SETTING_STATE").cast(Integer.class).blockingGet().intValue();
    }

    @Override
    public void subscribe(LifecycleOwner owner) {
        super.subscribe(owner);
        this.tempScale.observe(owner, value -> saveTempScale(value));
        this.autoRefreshPeriod.observe(owner, value -> saveAutoRefresh(value));
        this.appIconEnabled.observe(owner, value -> applyAppIcon(value));
    }

    @Override
    public void unsubscribe(LifecycleOwner owner) {
        super.unsubscribe(owner);
        this.tempScale.removeObservers(owner);
        this.autoRefreshPeriod.removeObservers(owner);
        this.appIconEnabled.removeObservers(owner);
        this.aboutWeatherCommand.removeObservers(owner);
        this.useCurrentLocationCommand.removeObservers(owner);
        this.widgetSettingCommand.removeObservers(owner);
        this.customizationCommand.removeObservers(owner);
        this.notificationCommand.removeObservers(owner);
        this.linkToSamsungAppsCommand.removeObservers(owner);
        this.networkChargingPopupCommand.removeObservers(owner);
        this.showOnWidgetCommand.removeObservers(owner);
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }

    private void applyAppIcon(Boolean enabled) {
        // Changes the Main component state first, then records the change.
        WXPackageInterface.get().setComponentEnable(getApplication(), WeatherContext.Component.Main, enabled, 1);
        WXSettingTracking.sendAddWeatherIconEventNStatus(getApplication().getApplicationContext(), enabled, true);
    }

    private void trackAutoRefresh(Integer period, Integer result) {
        WXSettingTracking.sendAutoRefreshEventNStatus(getApplication(), period, true);
    }

    private void trackTempScale(Integer scale, Integer result) {
        // Collapses the scale to a flag: 1 stays 1 and any other value becomes 0. For example, 2
        // is tracked as 0.
        WXSettingTracking.sendWeatherUnitEventNStatus(getApplication(), 1 == scale.intValue() ? 1 : 0, true);
    }

    private static void logAutoRefreshError(Throwable error) {
        SLog.e("", error.toString());
    }

    /**
     * The write is asynchronous. Tracking runs on the main thread only after a successful write. A
     * failed write is logged and sends no tracking.
     */
    private void saveAutoRefresh(Integer period) {
        WXUSetting.get().setRxValue("AUTO_REFRESH_TIME", period).observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> logAutoRefreshError(error))
                .doOnSuccess(result -> trackAutoRefresh(period, result)).subscribe();
    }

    /**
     * Same pattern as saveAutoRefresh: log on failure, track on the main thread only after the
     * write succeeds.
     */
    private void saveTempScale(Integer scale) {
        WXUSetting.get().setRxValue("TEMP_SCALE", scale).observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> logTempScaleError(error))
                .doOnSuccess(result -> trackTempScale(scale, result)).subscribe();
    }

    private static void logTempScaleError(Throwable error) {
        SLog.e("", error.toString());
    }

    /**
     * Stores the flag as 1 or 0 and blocks until the write's result is available.
     */
    public int updateAutoRefreshOnOpening(boolean enabled) {
        return WXUSetting.get().setRxValue("AUTO_REFRESH_ON_OPENING", enabled ? 1 : 0).blockingGet().intValue();
    }

    public int updateSTSettingState(boolean enabled) {
        return WXUSetting.get().setRxValue("ST_SETTING_STATE", enabled ? 1 : 0).blockingGet().intValue();
    }

    public int updateShowAlert(boolean enabled) {
        // Tracking is sent before the write, so it is recorded whatever the write's outcome.
        WXSettingTracking.sendShowAlertEventNStatus(getApplication().getApplicationContext(), enabled, true);
        return WXUSetting.get().setRxValue("SHOW_ALERT", enabled ? 1 : 0).blockingGet().intValue();
    }
}
