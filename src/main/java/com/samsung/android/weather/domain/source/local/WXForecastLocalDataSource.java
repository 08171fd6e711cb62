/*
 * Contract for local storage of Weather records. Most operations come in two forms, one per record
 * or key and one for a list, and reads return an RxJava Maybe.
 */
package com.samsung.android.weather.domain.source.local;

import com.samsung.android.weather.domain.entity.Weather;

import java.util.List;

import io.reactivex.rxjava3.core.Maybe;

public interface WXForecastLocalDataSource {
    Maybe<List<Weather>> getInfo();
    /**
     * Because the result is a Maybe, it can finish without a value, and callers must handle that
     * case.
     */
    Maybe<Weather> getInfo(String key);
    int getCount();
    int getCount(String key);
    void insertInfo(List<Weather> weatherList);
    void insertInfo(Weather weather);
    void updateInfo(List<Weather> weatherList);
    void updateInfo(Weather weather);
    void updateOrder(List<Weather> weatherList);
    void updateOrder(Weather weather);
    int deleteInfo(List<Weather> weatherList);
    int deleteInfo(String key);
    void deleteAll();
    boolean isExist(String key);
}
