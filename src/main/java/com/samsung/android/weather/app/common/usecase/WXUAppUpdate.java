/*
 * Asks the device store whether a newer build of this app exists, saves the answer as the
 * FORCED_UPDATE setting, and shows or clears badge 1 based on it. Both public methods build an
 * RxJava Single that first requires the store to be available, then calls the store check with
 * identifiers from the configuration, telephony and system features. check also limits real
 * queries to one per hour, using a timestamp kept in private shared preferences, while forced
 * skips that limit. Each successful query stores a new timestamp, and any failure or skipped step
 * ends in a fallback value instead of an error.
 */
package com.samsung.android.weather.app.common.usecase;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.android.weather.domain.content.resource.WXConfiguration;
import com.samsung.android.weather.domain.usecase.WXUSetting;
import com.samsung.android.weather.domain.usecase.WXUStoreCheck;
import com.samsung.android.weather.infrastructure.system.WXSystemFeature;
import com.samsung.android.weather.infrastructure.system.lib.WXConnectivityInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXPackageInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXTelephonyInterface;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.content.badge.WXBadge;

import io.reactivex.rxjava3.core.Single;

public class WXUAppUpdate {

    public static final String PREF_KEY_APP_UPDATE_CHECK_CONFIG = "app_update_check";
    public static final String PREF_KEY_APP_UPDATE_CHECK_TIME = "app_update_check_time";

    /**
     * A check is allowed only when the gap is strictly larger than frequency. A missing timestamp
     * reads as 0, so the first call is always allowed. Example: after a check at 1,000,000 ms with
     * a frequency of 3,600,000 ms, a new query is allowed only once the clock passes 4,600,000 ms.
     */
    private static boolean allowMarketUpdateCheck(Context context, long frequency) {
        SharedPreferences pref = context.getSharedPreferences(PREF_KEY_APP_UPDATE_CHECK_CONFIG, Context.MODE_PRIVATE);
        long lastTime = pref.getLong(PREF_KEY_APP_UPDATE_CHECK_TIME, 0);
        long currentTime = System.currentTimeMillis();
        return lastTime + frequency < currentTime;
    }

    private static void setMarketUpdateCheckTime(Context context, long time) {
        SharedPreferences pref = context.getSharedPreferences(PREF_KEY_APP_UPDATE_CHECK_CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(PREF_KEY_APP_UPDATE_CHECK_TIME, time);
        // apply updates the in-memory value at once and writes it to disk in the background.
        editor.apply();
    }

    /**
     * Every result is saved, so the error fallbacks in check and forced return the last stored
     * answer. Only results 2 and 3 keep the badge shown.
     */
    private static int updateBadge(int result) {
        WXUSetting.get().setValue("FORCED_UPDATE", result);
        if (2 == result || 3 == result) {
            WXBadge.update(1);
        } else {
            WXBadge.clear(1);
        }
        return result;
    }

    /**
     * If the store is unavailable or the hour has not passed, filter leaves the Maybe empty.
     * toSingle then signals NoSuchElementException, which onErrorReturnItem turns into the stored
     * FORCED_UPDATE value. That fallback is read with blockingGet when check is called, not when
     * the chain runs.
     */
    public static Single<Integer> check(Context context) {
        return Single.fromCallable(() -> WXPackageInterface.get().isGalaxyStoreAvailable(context))
                .filter(res -> res)
                // check the store at most once an hour
                .map(res -> allowMarketUpdateCheck(context, 3600000L))
                .filter(res -> res)
                .toSingle().flatMap(res -> {
                    WXConfiguration config = WeatherContext.getConfiguration();
                    return WXUStoreCheck.get().checkUpdate(config.getPackageName(), String.valueOf(config.getAndroidVersion()),
                            config.getVersionCode(), WXTelephonyInterface.get().getMNC(context),
                            WXTelephonyInterface.get().getMCC(context), config.getSalesCode(),
                            WXSystemFeature.getPrimaryUniqueId(context),
                            WXSystemFeature.getSecondaryUniqueId(context),
                            config.getStoreServerType());
                })
                .map(result -> {
                    result = updateBadge(result);
                    return result;
                })
                .doOnSuccess(result -> setMarketUpdateCheckTime(context, System.currentTimeMillis()))
                .onErrorReturnItem((Integer) WXUSetting.get().getRxValue("FORCED_UPDATE").blockingGet());
    }

    /**
     * Network state is sampled once, when forced is called. On any failure, including an
     * unavailable store, the stored FORCED_UPDATE value is returned if the device is connected,
     * and 598 otherwise. The (int) cast unboxes the stored Object, so it must hold an Integer.
     */
    public static Single<Integer> forced(Context context) {
        boolean isNetworkAvail = WXConnectivityInterface.get().checkNetworkConnected(context, WXTelephonyInterface.get());

        return Single.fromCallable(() -> WXPackageInterface.get().isGalaxyStoreAvailable(context))
                .filter(res -> res)
                .toSingle().flatMap(res -> {
                    WXConfiguration config = WeatherContext.getConfiguration();
                    return WXUStoreCheck.get().checkUpdate(config.getPackageName(), String.valueOf(config.getAndroidVersion()),
                            config.getVersionCode(), WXTelephonyInterface.get().getMNC(context),
                            WXTelephonyInterface.get().getMCC(context), config.getSalesCode(),
                            WXSystemFeature.getPrimaryUniqueId(context),
                            WXSystemFeature.getSecondaryUniqueId(context),
                            config.getStoreServerType());
                })
                .map(result -> {
                    result = updateBadge(result);
                    return result;
                })
                .doOnSuccess(result -> setMarketUpdateCheckTime(context, System.currentTimeMillis()))
                .onErrorReturnItem(isNetworkAvail ? ((int) WXUSetting.get().getRxValue("FORCED_UPDATE").blockingGet()) : 598);
    }
}
