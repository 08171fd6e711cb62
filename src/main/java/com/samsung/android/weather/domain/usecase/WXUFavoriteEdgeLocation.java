/*
 * Reads and writes the edge location favorite by reusing the key validation, stale-key fallback
 * and existence checks of WXUFavoriteLocation, with LAST_EDGE_LOCATION in place of
 * LAST_SEL_LOCATION. It keeps its own lazily built singleton, separate from the base class's.
 */
package com.samsung.android.weather.domain.usecase;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.source.local.WXSettingLocalDataSource;

import java.util.List;

import io.reactivex.rxjava3.core.Maybe;

public class WXUFavoriteEdgeLocation extends WXUFavoriteLocation {
    private static WXUFavoriteEdgeLocation INSTANCE;

    @Override
    public Maybe<String> getFavorite() {
        return WXUForecast.get().getInfos()
                .flatMap(weathers -> super.getFavorite(weathers, "LAST_EDGE_LOCATION"));
    }

    @Override
    public Maybe<String> getFavorite(List<Weather> weathers) {
        return super.getFavorite(weathers, "LAST_EDGE_LOCATION");
    }

    private WXUFavoriteEdgeLocation(WXSettingLocalDataSource settingDataSource) {
        super(settingDataSource);
    }

    public static WXUFavoriteEdgeLocation get() {
        if (INSTANCE == null) {
            INSTANCE = new WXUFavoriteEdgeLocation(WXUsecase.getInjection().provideSettingLocalRepository());
        }
        return INSTANCE;
    }

    /**
     * Resolves the edge key chosen by getFavorite() to its Weather through WXUForecast.
     */
    @Override
    public Maybe<Weather> getFavoriteWeather() {
        return getFavorite()
                .flatMap(lastSelectLocationKey -> WXUForecast.get().getInfo(lastSelectLocationKey));
    }

    /**
     * The argument is the location key, while the setting key stays fixed.
     */
    @Override
    public Maybe<Integer> setFavorite(String key) {
        return super.setFavorite("LAST_EDGE_LOCATION", key);
    }
}
