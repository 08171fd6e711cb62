/*
 * Deletes saved weather locations from the local forecast store and then repairs the state that
 * depended on them. Each delete path is a Maybe chain on the io scheduler that runs these steps in
 * order: the delete, a privacy agreement reset when the current location is removed, and a reload
 * of the remaining list through WXUForecast. It then re-points or clears the selected and edge
 * favorites, reorders the list with the order supplier and saves that order through WXUOrder.
 * get() builds one shared instance lazily from the use-case injection.
 */
package com.samsung.android.weather.domain.usecase;

import android.annotation.TargetApi;
import android.os.Build;

import com.samsung.android.weather.domain.content.policy.WXOrderSupplier;
import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.source.local.WXForecastLocalDataSource;
import com.samsung.android.weather.infrastructure.debug.SLog;

import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Maybe;

public class WXUDelete {
    private static final String LOG_TAG = "DELETE_CITY";

    WXForecastLocalDataSource weatherDataSource;
    WXOrderSupplier orderSupplier;

    private static WXUDelete INSTANCE;

    /**
     * Deletes one location by key, and only the exact key "cityId:current" resets the agreement.
     * If the delete callable returns null, the Maybe completes empty and no later step runs.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public Maybe delete(String key) {
        SLog.d(LOG_TAG, "delete] key=" + key);

        return Maybe
                .fromCallable(() -> weatherDataSource.deleteInfo(key))
                .doOnSuccess(r -> {
                    // Removing the current location also revokes the privacy policy agreement
                    if ("cityId:current".equals(key)) {
                        WXUSetting.get().setValue("PRIVACY_POLICY_AGREEMENT", 0);
                        WXUSetting.get().setValue("PRIVACY_POLICY_AGREEMENT_VERSION", "0");
                    }
                })
                .flatMap(r -> WXUForecast.get().getInfos())
                .flatMap(weathers -> evaluateFavorite(weathers))
                .flatMap(weathers -> orderSupplier.rearrange(weathers))
                .doOnSuccess(weathers -> WXUOrder.get().updateOrder(weathers))
                .subscribeOn(Schedulers.io())
                .doOnError(e -> SLog.e(LOG_TAG, e.toString()));
    }

    /**
     * Deletes several locations at once. Here the current location is recognised through each
     * entry's Location rather than by a key string.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public Maybe delete(List<Weather> infos) {
        SLog.d(LOG_TAG, "delete] ");

        return Maybe
                .fromCallable(() -> weatherDataSource.deleteInfo(infos))
                .doOnSuccess(r -> {
                    for (Weather weather : infos) {
                        if (weather.getLocation().isCurrentLocation()) {
                            WXUSetting.get().setValue("PRIVACY_POLICY_AGREEMENT", 0);
                            WXUSetting.get().setValue("PRIVACY_POLICY_AGREEMENT_VERSION", "0");
                        }
                    }
                })
                .flatMap(r -> WXUForecast.get().getInfos())
                .flatMap(weathers -> evaluateFavorite(weathers))
                .flatMap(weathers -> orderSupplier.rearrange(weathers))
                .doOnSuccess(weathers -> WXUOrder.get().updateOrder(weathers))
                .subscribeOn(Schedulers.io())
                .doOnError(e -> SLog.e(LOG_TAG, e.toString()));
    }

    private WXUDelete(WXForecastLocalDataSource weatherDataSource, WXOrderSupplier orderSupplier) {
        this.weatherDataSource = weatherDataSource;
        this.orderSupplier = orderSupplier;
    }

    /**
     * Lets the next get() build a fresh instance from the injection, while references already
     * handed out keep the old one.
     */
    public static void clearInstance() {
        INSTANCE = null;
    }

    /**
     * An empty remaining list (size 0) clears both favorites, and any other size re-points them
     * onto surviving locations.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private Maybe<List<Weather>> evaluateFavorite(List<Weather> weathers) {
        return Maybe
                .fromCallable(weathers::size)
                .flatMap(size -> {
                    if (size == 0) {
                        return resetFavorite(weathers);
                    } else {
                        return setFavorite(weathers);
                    }
                }).subscribeOn(Schedulers.io());
    }

    public static WXUDelete get() {
        if (INSTANCE == null) {
            INSTANCE = new WXUDelete(
                    WXUsecase.getInjection().provideForecastLocalRepository(),
                    WXUsecase.getInjection().provideOrderSupplier());
        }
        return INSTANCE;
    }

    /**
     * Clears the selection before the edge location, then maps the result to the unchanged input
     * list.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private Maybe<List<Weather>> resetFavorite(List<Weather> weathers) {
        return WXUSetting.get().setLastSelectLocation(null)
                .flatMap(s -> WXUSetting.get().setLastEdgeLocation(null))
                .map(r -> weathers)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Example: with A and B left and a deleted C as the last selection, no key matches, so A
     * becomes the selection. An edge location of B is kept, while an edge location that no longer
     * exists is replaced by the selection value. If any setting step completes empty, the trailing
     * switchIfEmpty still emits the list, so delete() goes on to reorder it.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private Maybe<List<Weather>> setFavorite(List<Weather> weathers) {
        return WXUSetting.get().getLastSelectLocation()
                .map((lastSelectLocation) -> {
                    for (Weather weather : weathers) {
                        if (weather.getLocation().getKey().equals(lastSelectLocation)) {
                            return weather;
                        }
                    }

                    // Reached only when no key matches. The list is non-empty here because
                    // evaluateFavorite sends size 0 to resetFavorite instead.
                    return weathers.get(0);
                })
                .flatMap(weather -> WXUSetting.get().setLastSelectLocation(weather.getLocation().getKey()))
                .flatMap(s -> WXUSetting.get().getLastEdgeLocation())
                // Keep the edge location if it still exists, otherwise fall back to the selected location
                .zipWith(WXUSetting.get().getLastSelectLocation(), (edgeLocation, lastSelectLocation) -> {
                    // Returns the chosen write as a Maybe, and the flatMap(m -> m) below
                    // subscribes to it.
                    for (Weather weather : weathers) {
                        if (weather.getLocation().getKey().equals(edgeLocation)) {
                            return WXUSetting.get().setLastEdgeLocation(edgeLocation);
                        }
                    }
                    return WXUSetting.get().setLastEdgeLocation(lastSelectLocation);
                })
                .flatMap(m -> m)
                .map(r -> weathers)
                .switchIfEmpty(Maybe.just(weathers))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Deletes every location, resets the agreement and clears both favorites. The callable returns
     * 1 only to give the Maybe a value, and switchIfEmpty re-emits that 1 when clearing the
     * favorites completes empty.
     */
    public Maybe deleteAll() {
        return Maybe
                .fromCallable(() -> {
                    weatherDataSource.deleteAll();
                    return 1;
                })
                .doOnSuccess(ret -> {
                    WXUSetting.get().setValue("PRIVACY_POLICY_AGREEMENT", 0);
                    WXUSetting.get().setValue("PRIVACY_POLICY_AGREEMENT_VERSION", "0");
                })
                .flatMap(ret -> WXUSetting.get().setLastSelectLocation(null)
                        .flatMap(s -> WXUSetting.get().setLastEdgeLocation(null))
                        .map(r -> ret)
                        .switchIfEmpty(Maybe.just(ret)))
                .doOnError(e -> SLog.e(LOG_TAG, e.toString()))
                .subscribeOn(Schedulers.io());
    }
}
