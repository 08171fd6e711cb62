/*
 * Passes one weather entry or a list of them to the forecast local data source's updateOrder,
 * through one lazily created shared instance.
 */
package com.samsung.android.weather.domain.usecase;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.source.local.WXForecastLocalDataSource;

import java.util.List;

public class WXUOrder {

    WXForecastLocalDataSource mWeatherDataSource;
    public void updateOrder(Weather weather) {
        mWeatherDataSource.updateOrder(weather);
    }

    public void updateOrder(List<Weather> weather) {
        mWeatherDataSource.updateOrder(weather);
    }

    private WXUOrder(WXForecastLocalDataSource localRepo) {
        mWeatherDataSource = localRepo;
    }

    private static WXUOrder INSTANCE;
    /**
     * Drops the shared instance so the next get() builds a new one from the current injection.
     */
    public static void clearInstance() {
        INSTANCE = null;
    }
    public static WXUOrder get() {
        if (INSTANCE == null) {
            INSTANCE = new WXUOrder(WXUsecase.getInjection().provideForecastLocalRepository());
        }
        return INSTANCE;
    }
}
