/*
 * Turns the device position into weather for the current-location entry, gated on the privacy
 * policy agreement. Each method first needs PRIVACY_POLICY_AGREEMENT to be 1 and
 * WXUPrivacyAgreement to report agreement, then asks the location provider for a Location and
 * builds a WXLocation keyed cityId:current from its coordinates. detect only fetches, save fetches
 * and stores, refresh updates the stored entry; save and refresh also write LOCATION_SERVICES as 1
 * or 0 from the outcome. All work is subscribed on the io scheduler.
 */
package com.samsung.android.weather.domain.usecase;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.domain.source.location.WXLocationProvider;
import com.samsung.android.weather.domain.usecase.exception.PrivacyPolicyDeniedException;
import com.samsung.android.weather.infrastructure.debug.SLog;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

public class WXUCurrentLocation {
    /**
     * Set once by get from the injected provider; every method takes its position from here.
     */
    WXLocationProvider locationProvider;
    private static WXUCurrentLocation INSTANCE;

    private WXUCurrentLocation(WXLocationProvider locationProvider) {
        this.locationProvider = locationProvider;
    }

    /**
     * Returns the fetched weather without saving it. A failed gate writes LOCATION_SERVICES 0, but
     * a failure of the location lookup or of the fetch is only logged and leaves the setting
     * alone.
     */
    public Single<Weather> detect(Context context) {
        WXUSetting settingUsecase = WXUSetting.get();
        return settingUsecase.getRxValue("PRIVACY_POLICY_AGREEMENT").cast(Integer.class)
                .filter(value -> 1 == value)
                .map(i -> WXUPrivacyAgreement.get().whetherToAgree(context))
                .filter(state -> (boolean) state)
                .doOnError(failure -> SLog.e("",
                        "You must re-agreement pp to use location information."))
                .doOnError(failure -> WXUSetting.get().setRxValue("LOCATION_SERVICES", 0).blockingGet())
                .doOnComplete(() -> {
                    // A gate that fails by value, not 1 or agreement false, completes empty; this
                    // step writes 0 and throws, which RxJava delivers as onError, so toSingle
                    // never sees an empty source. The doOnError steps above sit upstream and do
                    // not see this exception.
                    SLog.e("", "You must agree pp to use location information.");
                    WXUSetting.get().setRxValue("LOCATION_SERVICES", 0).blockingGet();
                    throw new PrivacyPolicyDeniedException("Agree to privacy policy error");
                })
                .toSingle().flatMap(value -> locationProvider.getLocation(context))
                .map(location -> {
                    // Coordinates become strings through String.valueOf, so a latitude of 37.5
                    // gives "37.5".
                    return new WXLocation.Builder().setKey("cityId:current")
                            .setLatitude(String.valueOf(location.getLatitude()))
                            .setLongitude(String.valueOf(location.getLongitude()))
                            .build();
                }).flatMap(location -> WXUFetch.get().fetchWeather(location))
                .doOnError(failure -> {
                    SLog.d("","WXUCurrentLocation detect failed :" + failure.getLocalizedMessage());
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Writes LOCATION_SERVICES 1 only when fetchNSaveWeather emits a weather; an error or an empty
     * result writes 0.
     */
    public Maybe<Weather> save(Context context) {
        WXUSetting settingUsecase = WXUSetting.get();
        return settingUsecase.getRxValue("PRIVACY_POLICY_AGREEMENT").cast(Integer.class)
                .filter(value -> 1 == value)
                .map(i -> WXUPrivacyAgreement.get().whetherToAgree(context))
                .filter(state -> (boolean) state)
                .doOnError(failure -> SLog.e("",
                        "You must re-agreement pp to use location information."))
                .doOnError(failure -> WXUSetting.get().setRxValue("LOCATION_SERVICES", 0).blockingGet())
                .doOnComplete(() -> {
                    // Unlike detect, no setting is written here, but the thrown exception reaches
                    // the doOnError further down, which writes LOCATION_SERVICES 0.
                    SLog.e("", "You must agree pp to use location information.");
                    throw new PrivacyPolicyDeniedException("Agree to privacy policy error");
                })
                .toSingle().flatMap(value -> locationProvider.getLocation(context))
                .map(location -> {
                    return new WXLocation.Builder().setKey("cityId:current")
                            .setLatitude(String.valueOf(location.getLatitude()))
                            .setLongitude(String.valueOf(location.getLongitude()))
                            .build();
                })
                .flatMapMaybe(location -> WXUFetch.get().fetchNSaveWeather(location))
                .doOnSuccess(success -> WXUSetting.get().setRxValue("LOCATION_SERVICES", 1).blockingGet())
                .doOnError(failure -> {
                    SLog.d("","WXUCurrentLocation save failed :" + failure.getLocalizedMessage());
                }).doOnError(failure -> WXUSetting.get().setRxValue("LOCATION_SERVICES", 0).blockingGet())
                .doOnComplete(() -> WXUSetting.get().setRxValue("LOCATION_SERVICES", 0).blockingGet())
                .subscribeOn(Schedulers.io());
    }

    /**
     * weather must carry a location, since its priority, and on the fallback path its id, are
     * copied into the new entry.
     */
    public Maybe<Weather> refresh(Context context, Weather weather) {
        WXUSetting settingUsecase = WXUSetting.get();
        return settingUsecase.getRxValue("PRIVACY_POLICY_AGREEMENT").cast(Integer.class)
                .filter(value -> 1 == value)
                .map(i -> WXUPrivacyAgreement.get().whetherToAgree(context))
                .filter(state -> (boolean) state)
                .doOnError(failure -> SLog.e("",
                        "You must re-agreement pp to use location information."))
                .doOnError(failure -> WXUSetting.get().setRxValue("LOCATION_SERVICES", 0).blockingGet())
                .doOnComplete(() -> {
                    SLog.e("", "You must agree pp to use location information.");
                    throw new PrivacyPolicyDeniedException("Agree to privacy policy error");
                })
                .toSingle().flatMap(value -> locationProvider.getLocation(context))
                .doOnError(failure -> {
                    // Logs and writes LOCATION_SERVICES 0 for a gate or location failure before
                    // onErrorReturn below hides that error from the caller.
                    SLog.d("","WXUCurrentLocation refresh failed :" + failure.getLocalizedMessage());
                })
                .doOnError(failure -> WXUSetting.get().setRxValue("LOCATION_SERVICES", 0).blockingGet())
                .map(location -> {
                    return new WXLocation.Builder().setKey("cityId:current")
                            .setLatitude(String.valueOf(location.getLatitude()))
                            .setLongitude(String.valueOf(location.getLongitude()))
                            .setPriority(weather.getLocation().getPriority())
                            .build();
                })
                .onErrorReturn(currentLocation -> {
                    // Any upstream error, the privacy exception included, is replaced by an entry
                    // holding the stored id and priority but no coordinates, so
                    // fetchNUpdateWeather still runs.
                    return new WXLocation.Builder().setKey("cityId:current")
                            .setId(weather.getLocation().getId())
                            .setPriority(weather.getLocation().getPriority())
                            .build();
                })
                .flatMapMaybe(currentLocation -> WXUFetch.get().fetchNUpdateWeather(currentLocation)
                .doOnSuccess(updateResult -> {
                    // Only an entry with an empty id switches LOCATION_SERVICES to 1, such as one
                    // built from fresh coordinates when the builder leaves the id unset; a
                    // fallback carrying a stored id keeps the 0 written on the failure path.
                    if (TextUtils.isEmpty(currentLocation.getId())) {
                        WXUSetting.get().setRxValue("LOCATION_SERVICES", 1).blockingGet();
                    }
                }))
                .doOnError(failure -> WXUSetting.get().setRxValue("LOCATION_SERVICES", 0).blockingGet())
                .doOnComplete(() -> WXUSetting.get().setRxValue("LOCATION_SERVICES", 0).blockingGet())
                .subscribeOn(Schedulers.io());
    }

    public static void clearInstance() {
        INSTANCE = null;
    }

    /**
     * Created on the first call with the provider from WXUsecase injection; clearInstance drops it
     * so the next get reads the injection again.
     */
    public static WXUCurrentLocation get() {
        if (INSTANCE == null) {
            INSTANCE = new WXUCurrentLocation(WXUsecase.getInjection().provideLocationProvider());
        }
        return INSTANCE;
    }

}
