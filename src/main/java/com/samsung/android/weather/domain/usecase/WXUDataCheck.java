/*
 * Compares the provider type recorded at first setup with the active and configured forecast
 * providers of a WXConfiguration, handing the decision to the provider info for the active type.
 * The stored setting is read lazily inside a Maybe subscribed on the io scheduler, and the single
 * instance is built from the injected setting data source.
 */
package com.samsung.android.weather.domain.usecase;

import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderManager;
import com.samsung.android.weather.domain.content.resource.WXConfiguration;
import com.samsung.android.weather.domain.source.local.WXSettingLocalDataSource;
import com.samsung.android.weather.infrastructure.debug.SLog;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Maybe;

public class WXUDataCheck {
    WXSettingLocalDataSource mSettingDataSource;
    private static WXUDataCheck INSTANCE;

    private WXUDataCheck(WXSettingLocalDataSource settingDataSource) {
        mSettingDataSource = settingDataSource;
    }

    public static WXUDataCheck get() {
        if (INSTANCE == null) {
            INSTANCE = new WXUDataCheck(WXUsecase.getInjection().provideSettingLocalRepository());
        }
        return INSTANCE;
    }

    /**
     * If getSettingInfo returns null, fromCallable completes empty and no provider evaluate runs;
     * a value that is not a String fails the cast with ClassCastException. Otherwise the result is
     * whatever the active provider's evaluate emits.
     */
    public Maybe evaluate(WXConfiguration configuration) {

        return Maybe.fromCallable(() -> mSettingDataSource.getSettingInfo("INITIAL_CP_TYPE")).cast(String.class)
                .flatMap(type -> {
            String currentType = configuration.getActiveCp();
            String configType = configuration.getConfigCP();


            SLog.d("","****************************************************");
            SLog.d("","[Evaluate] config cp name : " + configType + " active cp" +
                    " name : " + currentType + " initial name : " + type);
            SLog.d("","****************************************************");
            return ForecastProviderManager.getInfo(currentType).evaluate(configType,currentType, type) ;
        }).subscribeOn(Schedulers.io());
    }

    public static void clearInstance() {
        INSTANCE = null;
    }
}
