package com.samsung.android.weather.domain.usecase;

import com.samsung.android.weather.domain.source.local.WXSettingLocalDataSource;
import com.samsung.android.weather.infrastructure.debug.SLog;

import nl.a_2;

import pk.g_2;

/**
 * Access to stored settings. The Rx getters and setters wrap the same data-source calls in a
 * lambda, so storage is touched only when that lambda runs. getValue and setValue hit it at once
 * and are what the restore chains use.
 */
public class WXUSetting {
    private static WXUSetting INSTANCE = null;


    WXSettingLocalDataSource settingDataSource;

    public static void clearInstance(){
        INSTANCE = null;
    }

    public static WXUSetting get() {
        if(INSTANCE == null) {
            INSTANCE = new WXUSetting(WXUsecase.getInjection().provideSettingLocalRepository());
        }
        return INSTANCE;
    }

    private WXUSetting(WXSettingLocalDataSource sourceRespository) {
        this.settingDataSource = sourceRespository;
    }

    @Deprecated
    public g_2<String> getLocationOnWidget() {
        // PINNED_LOCATION 1 yields "cityId:current". Any other value falls back to
        // LAST_SEL_LOCATION, and a missing one becomes "".
        return g_2.q(() -> settingDataSource.getSettingInfo("PINNED_LOCATION")).c(Integer.class).m((Integer rxSetting) -> {
            String pinnedLocation;
            if(rxSetting == 1){
                pinnedLocation = "cityId:current";
            } else {
                pinnedLocation = (String) getValue("LAST_SEL_LOCATION");
            }
            return g_2.r(pinnedLocation == null ? "" : pinnedLocation);
        }).h(err -> SLog.e("", err.toString())).B(a_2.b());
    }

    public g_2<String> getLastEdgeLocation() {
        return g_2.q(() -> settingDataSource.getSettingInfo("LAST_EDGE_LOCATION")).c(String.class).h(err -> SLog.e("", err.toString())).B(a_2.b());
    }

    public g_2<Integer> setLastEdgeLocation(final String id) {
        return g_2.q(() -> settingDataSource.setSettingInfo("LAST_EDGE_LOCATION", id)).c(Integer.class).h(err -> SLog.e("", err.toString())).B(a_2.b());
    }

    public g_2<String> getLastSelectLocation() {
        return g_2.q(() -> settingDataSource.getSettingInfo("LAST_SEL_LOCATION")).c(String.class).h(err -> SLog.e("", err.toString())).B(a_2.b());
    }

    public g_2<Integer> setLastSelectLocation(final String id) {
        return g_2.q(() -> settingDataSource.setSettingInfo("LAST_SEL_LOCATION", id)).c(Integer.class).h(err -> SLog.e("", err.toString())).B(a_2.b());
    }

    public g_2<Object> getRxValue(final String key) {
        return g_2.q(() -> settingDataSource.getSettingInfo(key)).h(err -> SLog.e("", err.toString())).B(a_2.b());
    }

    /**
     * Returns the raw stored object. Callers cast it, for example to String for LAST_SEL_LOCATION.
     */
    public Object getValue(final String key) {
        return settingDataSource.getSettingInfo(key);
    }

    public g_2<Integer> setRxValue(final String key, Object object) {
        return g_2.q(() -> settingDataSource.setSettingInfo(key, object)).h(err -> SLog.e("", err.toString())).B(a_2.b());
    }

    /**
     * Returns the data source's int result unchanged.
     */
    public int setValue(final String key, Object object) {
        return settingDataSource.setSettingInfo(key, object);
    }
}
