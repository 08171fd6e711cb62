/*
 * Reads and writes key-value settings through the setting local data source. getValue and setValue
 * do this on the caller's thread, while the other methods wrap the call in Maybe.fromCallable, log
 * errors and subscribe on the io scheduler. get() lazily builds one shared instance, and
 * clearInstance() drops it.
 */
package com.samsung.android.weather.domain.usecase;

import com.samsung.android.weather.domain.source.local.WXSettingLocalDataSource;
import com.samsung.android.weather.infrastructure.debug.SLog;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Maybe;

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
    public Maybe<String> getLocationOnWidget() {
        // A PINNED_LOCATION of 1 yields "cityId:current", and any other value yields
        // LAST_SEL_LOCATION, with null mapped to "". A null PINNED_LOCATION completes empty, and a
        // non-Integer fails with ClassCastException.
        return Maybe.fromCallable(() -> settingDataSource.getSettingInfo("PINNED_LOCATION")).cast(Integer.class).flatMap((Integer rxSetting) -> {
            String pinnedLocation;
            if(rxSetting == 1){
                pinnedLocation = "cityId:current";
            } else {
                pinnedLocation = (String) getValue("LAST_SEL_LOCATION");
            }
            return Maybe.just(pinnedLocation == null ? "" : pinnedLocation);
        }).doOnError(err -> SLog.e("", err.toString())).subscribeOn(Schedulers.io());
    }

    public Maybe<String> getLastEdgeLocation() {
        // A stored value that is not a String fails with ClassCastException, which is logged and
        // then propagated.
        return Maybe.fromCallable(() -> settingDataSource.getSettingInfo("LAST_EDGE_LOCATION")).cast(String.class).doOnError(err -> SLog.e("", err.toString())).subscribeOn(Schedulers.io());
    }

    public Maybe<Integer> setLastEdgeLocation(final String id) {
        return Maybe.fromCallable(() -> settingDataSource.setSettingInfo("LAST_EDGE_LOCATION", id)).cast(Integer.class).doOnError(err -> SLog.e("", err.toString())).subscribeOn(Schedulers.io());
    }

    public Maybe<String> getLastSelectLocation() {
        return Maybe.fromCallable(() -> settingDataSource.getSettingInfo("LAST_SEL_LOCATION")).cast(String.class).doOnError(err -> SLog.e("", err.toString())).subscribeOn(Schedulers.io());
    }

    public Maybe<Integer> setLastSelectLocation(final String id) {
        return Maybe.fromCallable(() -> settingDataSource.setSettingInfo("LAST_SEL_LOCATION", id)).cast(Integer.class).doOnError(err -> SLog.e("", err.toString())).subscribeOn(Schedulers.io());
    }

    public Maybe<Object> getRxValue(final String key) {
        return Maybe.fromCallable(() -> settingDataSource.getSettingInfo(key)).doOnError(err -> SLog.e("", err.toString())).subscribeOn(Schedulers.io());
    }

    /**
     * Blocks the caller while the data source is read and returns the raw stored object, which can
     * be null.
     */
    public Object getValue(final String key) {
        return settingDataSource.getSettingInfo(key);
    }

    public Maybe<Integer> setRxValue(final String key, Object object) {
        return Maybe.fromCallable(() -> settingDataSource.setSettingInfo(key, object)).doOnError(err -> SLog.e("", err.toString())).subscribeOn(Schedulers.io());
    }

    /**
     * Runs synchronously on the caller's thread and returns the data source's int result
     * unchanged.
     */
    public int setValue(final String key, Object object) {
        return settingDataSource.setSettingInfo(key, object);
    }
}
