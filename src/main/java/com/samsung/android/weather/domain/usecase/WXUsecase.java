/*
 * Holds the injection that every use-case singleton reads its data sources from, and resets all of
 * those singletons together.
 */
package com.samsung.android.weather.domain.usecase;

import com.samsung.android.weather.domain.WXDomainInjection;

public class WXUsecase {
    private static WXDomainInjection mInjection;

    public static WXDomainInjection getInjection() {
        return mInjection;
    }

    /**
     * Must run before any use case's get(), because each one builds its singleton from
     * getInjection().
     */
    public static void initialize(WXDomainInjection injection) {
        mInjection = injection;
    }

    /**
     * The singletons are dropped first and the injection last; until initialize is called again, a
     * later get() finds a null injection.
     */
    public static void clearInstance() {
        WXUDataCheck.clearInstance();
        WXUDelete.clearInstance();
        WXUFetch.clearInstance();
        WXUCurrentLocation.clearInstance();
        WXUMapContent.clearInstance();
        WXUForecast.clearInstance();
        WXUAlert.clearInstance();
        WXUWebContent.clearInstance();
        WXUOrder.clearInstance();
        WXUPrivacyAgreement.clearInstance();
        WXURefresh.clearInstance();
        WXURestore.clearInstance();
        WXUSearch.clearInstance();
        WXUStoreCheck.clearInstance();
        WXUSetting.clearInstance();
        WXUWidget.clearInstance();
        WXURemoteConfig.clearInstance();

        mInjection = null;
    }

}
