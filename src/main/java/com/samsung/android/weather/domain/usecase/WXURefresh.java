/*
 * Refreshes every saved location's weather by splitting the stored list into the current-location
 * entry and the rest. The rest are fetched and saved together, the current location is refreshed
 * on its own, and the joined list is reordered by the injected order supplier.
 */
package com.samsung.android.weather.domain.usecase;

import android.annotation.TargetApi;
import android.content.Context;

import com.samsung.android.weather.domain.content.policy.WXOrderSupplier;
import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.infrastructure.debug.SLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Maybe;

public class WXURefresh {

    WXOrderSupplier mOrderSupplier;

    public WXURefresh(WXOrderSupplier orderSupplier) {
        this.mOrderSupplier = orderSupplier;
    }

    private static WXURefresh INSTANCE;

    public static void clearInstance() {
        INSTANCE = null;
    }
    public static WXURefresh get() {
        if(INSTANCE == null) {
            INSTANCE = new WXURefresh(WXUsecase.getInjection().provideOrderSupplier());
        }
        return INSTANCE;
    }

    @TargetApi(24)
    public Maybe<List<Weather>> refresh(Context ctx, int timeoutInSec) {
        SLog.d("", "do Refresh from :" + timeoutInSec);
        return WXUForecast.get().getInfos().flatMap(weathers -> {
            SLog.d("", "* refresh start *");
            List<Weather> rawWeathers = new ArrayList<>();
            Weather curWeather = null;

            // If several entries are marked current, only the last becomes curWeather and the
            // others are left out of the refresh.
            for(Weather weather : weathers) {
                if (weather.getLocation().isCurrentLocation()) {
                    curWeather = weather;
                } else {
                    rawWeathers.add(weather);
                }
            }

            Maybe<List<Weather>> updatedWeathers;
            if (rawWeathers.isEmpty()) {
                updatedWeathers = Maybe.just(rawWeathers);
            } else {
                updatedWeathers = WXUFetch.get().fetchNSaveWeathers(rawWeathers);
            }

            if (curWeather != null) {
                // The refreshed current location is appended last, leaving its final place to
                // rearrange; if either side completes empty, the zip completes empty.
                updatedWeathers = updatedWeathers.zipWith(
                        WXUCurrentLocation.get().refresh(ctx, curWeather), (ws, curLoc) -> {
                    ws.add(curLoc);
                    return ws;
                });
            }

            // The whole chain, reordering included, fails with a timeout error if not done within
            // 60 seconds.
            return updatedWeathers;
        }).flatMap(ws -> mOrderSupplier.rearrange(ws)).timeout(60L, TimeUnit.SECONDS);
    }
}
