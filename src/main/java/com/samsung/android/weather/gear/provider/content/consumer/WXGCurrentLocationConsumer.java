/*
 * Runs the current-location flow once the privacy policy is accepted. accept first writes the
 * agreement setting and then calls doNextAction, which either hands the request to the daemon
 * package in deep-link mode, ending the chain, or lets it continue. On continue, the chain stores
 * the latest privacy policy version, saves the current location, and publishes success or error
 * code 1 through the publisher manager. The steps are chained as RxJava Maybes, so each runs only
 * after the previous one emits.
 */
package com.samsung.android.weather.gear.provider.content.consumer;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.weather.domain.content.action.WXActionConsumer;
import com.samsung.android.weather.domain.usecase.WXUCurrentLocation;
import com.samsung.android.weather.domain.usecase.WXUPrivacyAgreement;
import com.samsung.android.weather.domain.usecase.WXUSetting;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.debug.WXRxObservers;
import com.samsung.android.weather.ui.common.app.gear.WXGUIModeProvider;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.util.WXSafetyIntent;

import io.reactivex.rxjava3.core.Maybe;

public class WXGCurrentLocationConsumer implements WXActionConsumer {

    private Context mContext;

    public WXGCurrentLocationConsumer(Context context) {
        mContext = context;
    }

    /**
     * Returns whether the chain in accept should go on. In deep-link mode it sends a location
     * weather data request to the daemon package and returns false; otherwise it sends nothing and
     * returns true.
     */
    private boolean doNextAction(boolean isDeepLink) {
        SLog.d("SAWeatherCurrentLocationConsumer", "doNextAction:" + isDeepLink);
        if (isDeepLink) {
            Intent intent = new Intent("com.samsung.android.weather.daemon.REQUEST_LOCATION_WEATHER_DATA");
            intent.putExtra("externalFrom", 264);
            intent.putExtra("from", "GearConnect");
            intent.putExtra("PACKAGE", mContext.getPackageName());
            intent.setPackage("com.sec.android.daemonapp");
            // From Android version 29 up the request starts as an activity, which needs NEW_TASK
            // from this context. Below 29 the same intent goes out as a broadcast.
            if (WeatherContext.getConfiguration().getAndroidVersion() >= 29) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                WXSafetyIntent.startActivity(mContext, intent);
            } else {
                mContext.sendBroadcast(intent);
            }
            return false;
        }

        return true;
    }

    @Override
    public void accept(Object action) {

        // isDeepLink is read once, when the chain is built. zipWith waits for the agreement write
        // to emit, so doNextAction runs only after it. If that write completes empty, zipWith
        // completes empty and doNextAction is never called.
        Maybe.just(
                new WXGUIModeProvider(WeatherContext.getConfiguration()).isDeepLink(mContext))
                .zipWith(
                        WXUSetting.get().setRxValue("PRIVACY_POLICY_AGREEMENT", 1),
                        (isDeepLink, result) -> doNextAction((Boolean) isDeepLink))
                .filter(aBoolean -> (Boolean) aBoolean)
                .flatMap(
                        aValue -> {
                            // Reached only when doNextAction returned true, because the filter
                            // turns false into an empty completion. The latest policy version is
                            // read here and stored under its own key.
                            int latestPrivacyPolicyVersion =
                                    WXUPrivacyAgreement.get().getPpVersion(mContext);

                            // The location save in the next flatMap starts only after this write
                            // emits. An error at any step reaches the error handler, which
                            // publishes error code 1; a successful save publishes 1.
                            return WXUSetting.get()
                                    .setRxValue(
                                            "PRIVACY_POLICY_AGREEMENT_VERSION", latestPrivacyPolicyVersion);
                        })
                .flatMap(aValue -> WXUCurrentLocation.get().save(mContext))
                .subscribe(
                        WXRxObservers.toMaybe(
                                aValue -> WeatherContext.getPublisherManager().publish(1),
                                throwable -> WeatherContext.getPublisherManager().publishError(1)));
    }
}
