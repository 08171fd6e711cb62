package com.samsung.android.weather.domain.usecase;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.domain.source.location.WXLocationProvider;
import com.samsung.android.weather.domain.usecase.exception.PrivacyPolicyDeniedException;
import com.samsung.android.weather.infrastructure.debug.SLog;

import nl.a_2;

import pk.g_2;
import pk.n_2;

/**
 * Current-location use cases. Each one first requires PRIVACY_POLICY_AGREEMENT to be 1 and
 * whetherToAgree to return true. On refusal it throws PrivacyPolicyDeniedException, and
 * LOCATION_SERVICES is set to 0 in that branch. Locations built here always use the key
 * "cityId:current".
 */
public class WXUCurrentLocation {
    WXLocationProvider locationProvider;
    private static WXUCurrentLocation INSTANCE;

    private WXUCurrentLocation(WXLocationProvider locationProvider) {
        this.locationProvider = locationProvider;
    }

    /**
     * Calls fetchWeather without saving. Unlike save and refresh, it never sets LOCATION_SERVICES
     * to 1.
     */
    public n_2<Weather> detect(Context context) {
        WXUSetting settingUsecase = WXUSetting.get();
        return settingUsecase.getRxValue("PRIVACY_POLICY_AGREEMENT").c(Integer.class)
                .l(value -> 1 == value)
                .s(i -> WXUPrivacyAgreement.get().whetherToAgree(context))
                .l(state -> (boolean) state)
                .h(failure -> SLog.e("",
                        "You must re-agreement pp to use location information."))
                .h(failure -> WXUSetting.get().setRxValue("LOCATION_SERVICES", 0).b())
                .g(() -> {
                    SLog.e("", "You must agree pp to use location information.");
                    throw new PrivacyPolicyDeniedException("Agree to privacy policy error");
                })
                .n(value -> locationProvider.getLocation(context))
                .o(location -> {
                    // Coordinates are stored as text through String.valueOf, so 37.5 becomes
                    // "37.5".
                    return new WXLocation.Builder().setKey("cityId:current")
                            .setLatitude(String.valueOf(location.getLatitude()))
                            .setLongitude(String.valueOf(location.getLongitude()))
                            .build();
                }).j(location -> WXUFetch.get().fetchWeather(location))
                .d(failure -> {
                    SLog.d("","WXUCurrentLocation detect failed :" + failure.getLocalizedMessage());
                })
                .w(a_2.b());
    }

    /**
     * Calls fetchNSaveWeather, then sets LOCATION_SERVICES to 1. The failure lambdas and the final
     * lambda set it back to 0.
     */
    public g_2<Weather> save(Context context) {
        WXUSetting settingUsecase = WXUSetting.get();
        return settingUsecase.getRxValue("PRIVACY_POLICY_AGREEMENT").c(Integer.class)
                .l(value -> 1 == value)
                .s(i -> WXUPrivacyAgreement.get().whetherToAgree(context))
                .l(state -> (boolean) state)
                .h(failure -> SLog.e("",
                        "You must re-agreement pp to use location information."))
                .h(failure -> WXUSetting.get().setRxValue("LOCATION_SERVICES", 0).b())
                .g(() -> {
                    SLog.e("", "You must agree pp to use location information.");
                    throw new PrivacyPolicyDeniedException("Agree to privacy policy error");
                })
                .n(value -> locationProvider.getLocation(context))
                .o(location -> {
                    return new WXLocation.Builder().setKey("cityId:current")
                            .setLatitude(String.valueOf(location.getLatitude()))
                            .setLongitude(String.valueOf(location.getLongitude()))
                            .build();
                })
                .k(location -> WXUFetch.get().fetchNSaveWeather(location))
                .j(success -> WXUSetting.get().setRxValue("LOCATION_SERVICES", 1).b())
                .h(failure -> {
                    SLog.d("","WXUCurrentLocation save failed :" + failure.getLocalizedMessage());
                }).h(failure -> WXUSetting.get().setRxValue("LOCATION_SERVICES", 0).b())
                .g(() -> WXUSetting.get().setRxValue("LOCATION_SERVICES", 0).b())
                .B(a_2.b());
    }

    /**
     * The weather passed in must have a non-null location, because its id and priority are read
     * from it.
     */
    public g_2<Weather> refresh(Context context, Weather weather) {
        WXUSetting settingUsecase = WXUSetting.get();
        return settingUsecase.getRxValue("PRIVACY_POLICY_AGREEMENT").c(Integer.class)
                .l(value -> 1 == value)
                .s(i -> WXUPrivacyAgreement.get().whetherToAgree(context))
                .l(state -> (boolean) state)
                .h(failure -> SLog.e("",
                        "You must re-agreement pp to use location information."))
                .h(failure -> WXUSetting.get().setRxValue("LOCATION_SERVICES", 0).b())
                .g(() -> {
                    SLog.e("", "You must agree pp to use location information.");
                    throw new PrivacyPolicyDeniedException("Agree to privacy policy error");
                })
                .n(value -> locationProvider.getLocation(context))
                .d(failure -> {
                    SLog.d("","WXUCurrentLocation refresh failed :" + failure.getLocalizedMessage());
                })
                .d(failure -> WXUSetting.get().setRxValue("LOCATION_SERVICES", 0).b())
                .o(location -> {
                    // Fresh coordinates keep the priority of the existing entry.
                    return new WXLocation.Builder().setKey("cityId:current")
                            .setLatitude(String.valueOf(location.getLatitude()))
                            .setLongitude(String.valueOf(location.getLongitude()))
                            .setPriority(weather.getLocation().getPriority())
                            .build();
                })
                .r(currentLocation -> {
                    // This replacement location carries the existing id and priority but no
                    // coordinates.
                    return new WXLocation.Builder().setKey("cityId:current")
                            .setId(weather.getLocation().getId())
                            .setPriority(weather.getLocation().getPriority())
                            .build();
                })
                .k(currentLocation -> WXUFetch.get().fetchNUpdateWeather(currentLocation)
                .j(updateResult -> {
                    // LOCATION_SERVICES is set to 1 only when the location has an empty or null
                    // id.
                    if (TextUtils.isEmpty(currentLocation.getId())) {
                        WXUSetting.get().setRxValue("LOCATION_SERVICES", 1).b();
                    }
                }))
                .h(failure -> WXUSetting.get().setRxValue("LOCATION_SERVICES", 0).b())
                .g(() -> WXUSetting.get().setRxValue("LOCATION_SERVICES", 0).b())
                .B(a_2.b());
    }

    public static void clearInstance() {
        INSTANCE = null;
    }

    /**
     * The provider comes from the injection on the first call and stays fixed until clearInstance.
     */
    public static WXUCurrentLocation get() {
        if (INSTANCE == null) {
            INSTANCE = new WXUCurrentLocation(WXUsecase.getInjection().provideLocationProvider());
        }
        return INSTANCE;
    }

}
