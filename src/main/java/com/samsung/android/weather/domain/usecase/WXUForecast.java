/*
 * Reads local forecast records and counts for the other use cases. The current-location record is
 * hidden while the PRIVACY_POLICY_AGREEMENT setting is 0. getInfos filters the stored list and
 * then hands it to the order supplier, which sets the display order. getLastSelected and
 * getInfoOnWidget read a location key from WXUSetting and load that record through getInfo.
 */
package com.samsung.android.weather.domain.usecase;

import com.samsung.android.weather.domain.content.policy.WXOrderSupplier;
import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.source.local.WXForecastLocalDataSource;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Maybe;

/**
 * Singleton read side of the local forecast store. Reads returning Maybe run on the background
 * scheduler. The boolean and int queries block until done.
 */
public class WXUForecast {
    /**
     * isFull reports the store as full once the count reaches this value; for example, a count of
     * 10 returns true.
     */
    public static final int MAX_CITIES = 10;

    private static WXUForecast INSTANCE = null;

    public static WXUForecast get(){
        if(INSTANCE == null)INSTANCE = new WXUForecast(WXUsecase.getInjection().provideForecastLocalRepository(), WXUsecase.getInjection().provideOrderSupplier());

        return INSTANCE;
    }

    public static void clearInstance(){
        INSTANCE = null;
    }

    WXForecastLocalDataSource weatherDataSource;

    WXOrderSupplier orderSupplier;

    private WXUForecast(WXForecastLocalDataSource weatherDataSource, WXOrderSupplier orderSupplier){
        this.weatherDataSource = weatherDataSource;
        this.orderSupplier = orderSupplier;
    }

    public Maybe<Weather> getInfo(String id){
        return weatherDataSource.getInfo(id)
                .subscribeOn(Schedulers.io());
    }

    public Maybe<Weather> getLastSelected(){
        // If the setting yields no key, the result completes empty. A value that is not a String
        // fails the cast.
        return WXUSetting.get().getLastSelectLocation()
                .cast(String.class)
                .flatMap(key -> getInfo(key))
                .subscribeOn(Schedulers.io());
    }

    @Deprecated
    public Maybe<Weather> getInfoOnWidget(){
        return WXUSetting.get().getLocationOnWidget()
                .cast(String.class)
                .flatMap(key -> getInfo(key))
                .subscribeOn(Schedulers.io());
    }

    public boolean isFull(){
        // Always passes the current-location key to getCount, whatever the privacy setting,
        // whereas getCount below passes it only when the setting is 0.
        return Maybe.fromCallable(() -> weatherDataSource.getCount("cityId:current") >= MAX_CITIES).subscribeOn(Schedulers.io()).blockingGet();
    }

    public int getCount() {
        return Maybe.fromCallable(() -> {
                    // The setting is cast to int, so it must be stored as an Integer or the cast
                    // fails. A value of 0 passes the current-location key, and any other value
                    // passes "".
                    String ignoreLocation = ((int)WXUSetting.get().getValue("PRIVACY_POLICY_AGREEMENT") == 0)? "cityId:current" : "";
                    return weatherDataSource.getCount(ignoreLocation);
                }
        ).subscribeOn(Schedulers.io()).blockingGet();
    }

    public Maybe<List<Weather>> getInfos(){
        // The privacy setting is read again for each record, and the filtered list is rearranged
        // by the order supplier before it is emitted.
        return weatherDataSource.getInfo()
                .map(infos -> {
                    List<Weather> weathers = new ArrayList<>();

                    for(Weather weather : infos) {
                        //Current location is skipped unless the privacy policy has been agreed
                        if ((int)WXUSetting.get().getValue("PRIVACY_POLICY_AGREEMENT") == 0
                        && weather.getLocation().isCurrentLocation())
                            continue;

                        weathers.add(weather);
                    }

                    return weathers;
                })
                .flatMap(weathers -> {
                    //Re defined UI order
                    return orderSupplier.rearrange(weathers);
                })
                .subscribeOn(Schedulers.io());
    }

    public boolean isExist(String locationKey){
        return Maybe.fromCallable(() -> {
            return weatherDataSource.isExist(locationKey);
        }).subscribeOn(Schedulers.io()).blockingGet();
    }
}
