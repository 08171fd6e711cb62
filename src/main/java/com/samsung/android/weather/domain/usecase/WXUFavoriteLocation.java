/*
 * Stores and reads a favorite location key in the setting data source under one of two setting
 * keys, LAST_SEL_LOCATION or LAST_EDGE_LOCATION, and checks it against the saved weather list.
 * Reads repair a stale key by falling back to the first location and saving it. Writes refuse
 * location keys that WXUForecast does not know. The one-argument methods fix the setting key to
 * LAST_SEL_LOCATION, and a subclass overrides them for the edge key.
 */
package com.samsung.android.weather.domain.usecase;

import android.text.TextUtils;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.source.local.WXSettingLocalDataSource;
import com.samsung.android.weather.infrastructure.debug.SLog;

import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Maybe;

public class WXUFavoriteLocation {
    protected WXSettingLocalDataSource settingDataSource;

    private static WXUFavoriteLocation INSTANCE;

    /**
     * Any other setting key makes the filter drop the value, so the Maybe completes empty after an
     * error log. Example: with saved key B and locations [A, B], it returns B. With saved key C,
     * it returns A and stores A. With no locations, it returns "" and writes nothing.
     */
    public Maybe<String> getFavorite(List<Weather> weathers, String key) {
        return Maybe
                .fromCallable(() -> "LAST_SEL_LOCATION".equals(key) || "LAST_EDGE_LOCATION".equals(key))
                .filter(success -> success)
                .doOnComplete(() -> SLog.e("", "Only the following keys are valid. LAST_SEL_LOCATION, LAST_EDGE_LOCATION"))
                .map(success -> {
                    return this.settingDataSource.getSettingInfo(key);
                })
                .map(selLoc -> {
                    if (weathers.isEmpty()) {
                        SLog.e("", "There is no saved information");
                        return "";
                    }
                    for (Weather weather : weathers) {
                        if (weather.getLocation().getKey().equals(selLoc)) {
                            return (String) selLoc;
                        }
                    }

                    // Saved key no longer exists, fall back to the first location
                    String ret = weathers.get(0).getLocation().getKey();
                    SLog.e("", "Replaced first position : " + ret);
                    this.settingDataSource.setSettingInfo(key, ret);
                    return ret;
                })
                .doOnError(e -> SLog.e("", e.toString()))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Validates in stages, and each filter ends the Maybe empty when its check fails: first the
     * setting key, then a non-empty location key, then existence through WXUForecast. An empty
     * locationKey writes "" under the setting key, clearing it, and emits nothing. Only an
     * existing key is written, and the write's result is emitted as an Integer.
     */
    public Maybe<Integer> setFavorite(String key, String locationKey) {
        return Maybe
                .fromCallable(() -> "LAST_SEL_LOCATION".equals(key) || "LAST_EDGE_LOCATION".equals(key))
                .filter(success -> success)
                .doOnComplete(() -> SLog.e("", "Only the following keys are valid. LAST_SEL_LOCATION, LAST_EDGE_LOCATION"))
                .filter(success -> !TextUtils.isEmpty(locationKey))
                .doOnComplete(() -> this.settingDataSource.setSettingInfo(key, ""))
                .map(success -> WXUForecast.get().isExist(locationKey))
                .filter(isExist -> isExist)
                .doOnComplete(() -> SLog.e("", "There is no information with that key : " + locationKey))
                .map(exist -> this.settingDataSource.setSettingInfo(key, locationKey))
                .cast(Integer.class)
                .doOnError(e -> SLog.e("", e.toString()))
                .subscribeOn(Schedulers.io());
    }

    public Maybe<String> getFavorite() {
        return WXUForecast.get().getInfos()
                .flatMap(weathers -> getFavorite(weathers, "LAST_SEL_LOCATION"));
    }

    public Maybe<String> getFavorite(List<Weather> weathers) {
        return getFavorite(weathers, "LAST_SEL_LOCATION");
    }

    public Maybe<Integer> setFavorite(String key) {
        return setFavorite("LAST_SEL_LOCATION", key);
    }

    /**
     * Public so the edge subclass can pass its own data source through super.
     */
    public WXUFavoriteLocation(WXSettingLocalDataSource settingDataSource) {
        this.settingDataSource = settingDataSource;
    }

    public static WXUFavoriteLocation get() {
        if (INSTANCE == null) {
            INSTANCE = new WXUFavoriteLocation(WXUsecase.getInjection().provideSettingLocalRepository());
        }
        return INSTANCE;
    }

    public Maybe<Weather> getFavoriteWeather() {
        return getFavorite()
                .flatMap(lastSelectLocationKey -> WXUForecast.get().getInfo(lastSelectLocationKey));
    }
}
