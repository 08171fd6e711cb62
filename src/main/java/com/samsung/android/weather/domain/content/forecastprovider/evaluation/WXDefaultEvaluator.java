/*
 * Base check for a possible provider change. If the setting type is empty or differs from the
 * active type, it stores the active type as INITIAL_CP_TYPE, zeroes RECOMMEND_UPDATE_TIME, sets
 * DB_MIGRATION_DONE to 1 and deletes every saved city except the current location. Region
 * subclasses chain their own checks around evaluate and reuse evaluateData; the writes and
 * deletion are subscribed on the io scheduler.
 */
package com.samsung.android.weather.domain.content.forecastprovider.evaluation;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.usecase.WXUDelete;
import com.samsung.android.weather.domain.usecase.WXUForecast;
import com.samsung.android.weather.domain.usecase.WXUSetting;
import com.samsung.android.weather.infrastructure.debug.SLog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Maybe;

public class WXDefaultEvaluator implements WXEvaluator {

    @Override
    public Maybe evaluate(String id, final String activeCPType, final String settingCPType) {
        return Maybe
                .zip(isEmpty(settingCPType), equal(activeCPType, settingCPType), (aBoolean, aBoolean2) -> aBoolean || !aBoolean2)
                .flatMap(aBoolean -> {
                    if (aBoolean) {
                        SLog.d("",
                                "removed all cities because there are different initial and rectified name"
                                        + " activeCPType : " + activeCPType
                                        + ", settingCPType : " + settingCPType);
                        return evaluateData(activeCPType);
                    }
                    return Maybe.just(true);
                });
    }

    @TargetApi(Build.VERSION_CODES.N)
    public Maybe evaluateData(String cpType) {
        // The three writes run in order before deletion, and each map discards the previous
        // result, so the emitted value comes from the delete use case.
        return  Maybe.fromCallable(() -> WXUSetting.get().setValue("INITIAL_CP_TYPE", cpType))
                .map(result -> WXUSetting.get().setValue("RECOMMEND_UPDATE_TIME", 0L))
                .map(result -> WXUSetting.get().setValue("DB_MIGRATION_DONE", 1))
                .flatMap(result -> deleteAllExceptCurrent())
                .subscribeOn(Schedulers.io());
    }

    @TargetApi(Build.VERSION_CODES.N)
    public Maybe deleteAllExceptCurrent() {
        return WXUForecast.get().getInfos()
                .map(weathers -> {
                    List<Weather> delCityList = new ArrayList<>();
                    for (Weather weather : weathers) {

                        // Skipping these entries is what leaves the current location in place
                        // after evaluateData.
                        if (weather.getLocation().isCurrentLocation()) {
                            continue;
                        }

                        delCityList.add(weather);
                    }
                   // The list is handed to delete even when empty.
                   return delCityList;
                })
                .flatMap(cityList -> WXUDelete.get().delete(cityList))
                .subscribeOn(Schedulers.io());
    }

    public Maybe<Boolean> isEmpty(String type) {
        return Maybe.just(TextUtils.isEmpty(type));
    }

    public Maybe<Boolean> equal(String type0, String type1) {
        return Maybe.just(type1.equals(type0));
    }
}
