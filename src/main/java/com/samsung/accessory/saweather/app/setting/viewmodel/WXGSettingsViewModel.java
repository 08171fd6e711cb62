/*
 * Holds one-shot events for the settings screen and writes temperature-scale and auto-refresh
 * changes to the settings store. After subscribe, each value posted to tempScale or
 * autoRefreshPeriod is saved through WXUSetting under "TEMP_SCALE" or "AUTO_REFRESH_TIME". A
 * tracking event is sent only when that save succeeds. Nothing here posts to the three Void
 * command events; they are only exposed for other code to fire and observe. unsubscribe removes
 * observers for a given owner from all five events.
 */
package com.samsung.accessory.saweather.app.setting.viewmodel;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.weather.app.setting.viewmodel.WXACSettingsViewModel;
import com.samsung.android.weather.domain.usecase.WXUSetting;
import com.samsung.android.weather.infrastructure.analytics.Tracking.WXSettingTracking;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.content.lifecycle.WXSingleLiveEvent;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class WXGSettingsViewModel extends WXACSettingsViewModel {
    /**
     * The three Void events carry no payload; an observer reacts only to the fact that one was
     * posted.
     */
    private final WXSingleLiveEvent<Void> useCurrentLocationCmd = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<Void> locationsCmd = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<Void> settingsCmd = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<Integer> tempScale = new WXSingleLiveEvent<>();
    private final WXSingleLiveEvent<Integer> autoRefreshPeriod = new WXSingleLiveEvent<>();

    public WXGSettingsViewModel(Application application) {
        super(application);
    }

    @Override
    public WXSingleLiveEvent<Integer> changeAutoRefreshPeriod() {
        return autoRefreshPeriod;
    }

    @Override
    public WXSingleLiveEvent<Integer> changeTempScale() {
        return tempScale;
    }

    public WXSingleLiveEvent<Void> getLocationsCommand() {
        return locationsCmd;
    }

    public WXSingleLiveEvent<Void> getSettingsCommand() {
        return settingsCmd;
    }

    @Override
    public WXSingleLiveEvent<Void> getUseCurrentLocationCommand() {
        return useCurrentLocationCmd;
    }

    @Override
    public void subscribe(LifecycleOwner viewLifeCycleOwner) {
        super.subscribe(viewLifeCycleOwner);
        // observeOn moves the logging, tracking and final consumers onto the io scheduler. The
        // empty error consumer stops a failed save from reaching RxJava's global error handler
        // after doOnError has logged it. Tracking sends 1 only for a scale of 1 and 0 for any
        // other value, so 2 is tracked as 0.
        this.tempScale.observe(viewLifeCycleOwner, tempScale ->
        WXUSetting.get().setRxValue("TEMP_SCALE", tempScale)
                .observeOn(Schedulers.io())
                .doOnError(it -> SLog.e("",it.toString()))
                .doOnSuccess(result -> WXSettingTracking.sendWeatherUnitEventNStatus(getApplication(), tempScale == 1 ? 1 : 0, true))
                .subscribe(result -> {}, it -> {})
        );
        // The period is tracked exactly as it was saved, with no mapping.
        this.autoRefreshPeriod.observe(viewLifeCycleOwner, refreshPeriod ->
                WXUSetting.get().setRxValue("AUTO_REFRESH_TIME", refreshPeriod)
                        .observeOn(Schedulers.io())
                        .doOnError(it -> SLog.e("",it.toString()))
                        .doOnSuccess(result -> WXSettingTracking.sendAutoRefreshEventNStatus(getApplication(), refreshPeriod, true))
                        .subscribe(result -> {}, it -> {})
        );

        SLog.d("", "subscribed: " + viewLifeCycleOwner);
    }


    @Override
    public void unsubscribe(LifecycleOwner viewLifeCycleOwner) {
        super.unsubscribe(viewLifeCycleOwner);

        // Only observers registered with this owner are removed, so observers added under other
        // owners keep receiving events.
        this.tempScale.removeObservers(viewLifeCycleOwner);
        this.autoRefreshPeriod.removeObservers(viewLifeCycleOwner);
        this.useCurrentLocationCmd.removeObservers(viewLifeCycleOwner);
        this.locationsCmd.removeObservers(viewLifeCycleOwner);
        this.settingsCmd.removeObservers(viewLifeCycleOwner);

        SLog.d("", "unsubscribed: " + viewLifeCycleOwner);
    }
}
