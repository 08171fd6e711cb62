/*
 * Precondition for the China provider that fails when an active mobile or WLAN transport has its
 * matching popup setting at 0; for other providers it always passes. check returns 0 or error code
 * 3. grant stores 2 in both popup settings, mobile first and then WLAN, on the io scheduler, and
 * only then continues through the base grant. A failed write turns into deny with code 3.
 */
package com.samsung.android.weather.ui.common.content.precondition.condition;

import android.content.Context;

import com.samsung.android.weather.domain.usecase.WXUSetting;
import com.samsung.android.weather.infrastructure.debug.WXRxObservers;
import com.samsung.android.weather.infrastructure.system.lib.WXConnectivityInterface;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionManager;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class WXChinaNetworkCondition extends WXBaseCondition {

    public WXChinaNetworkCondition(WXPreconditionManager manager) {
        super(manager);
    }

    public static boolean checkCondition(Context context) {
        if (WeatherContext.isChinaProvider()) {
            boolean hasMobile = WXConnectivityInterface.get().hasTransport(context, 0);
            // blockingGet waits for the stored value, so check blocks whatever thread calls it.
            Integer showMobilePopup = (Integer) WXUSetting.get().getRxValue("SHOW_MOBILE_POPUP").blockingGet();
            // For example, with mobile present and SHOW_MOBILE_POPUP at 0, the check fails at once
            // without reading the WLAN setting. A value of 2, as grant writes, lets it pass.
            if (hasMobile && showMobilePopup == 0) {
                return false;
            }

            boolean hasWlan = WXConnectivityInterface.get().hasTransport(context, 1);
            Integer showWlanPopup = (Integer) WXUSetting.get().getRxValue("SHOW_WLAN_POPUP").blockingGet();
            if (hasWlan && showWlanPopup == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int check() {
        return checkCondition(mManager.getContext()) ? 0 : 3;
    }

    @Override
    public void grant() {
        WXUSetting.get().setRxValue("SHOW_MOBILE_POPUP", 2)
                .flatMap(result -> WXUSetting.get().setRxValue("SHOW_WLAN_POPUP", 2))
                .subscribeOn(Schedulers.io())
                .subscribe(WXRxObservers.toMaybe(result -> super.grant(), e -> deny()));
    }

    @Override
    public void deny() {
        super.deny(3);
    }

    @Override
    public int getType() {
        return 3;
    }

}
