/*
 * Produces one device location as an RxJava Single, guarding it with permission and
 * location-service checks and falling back to the last known fix. getLocation(Context) records a
 * start time, runs checkPermission, then asks the WXLocationSource chosen by
 * WXLocationSourceFactory for a fix, limited to 40 seconds. SecurityException failures reach the
 * caller unchanged, and any other failure, including the timeout, is replaced by the source's last
 * known location. On success displayLocationLog logs the fix and sends timing and accuracy figures
 * to tracking, reading the start time from the shared beginningTime field.
 */
package com.samsung.android.weather.persistence.source.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import com.samsung.android.weather.domain.source.location.WXLocationProvider;
import com.samsung.android.weather.infrastructure.analytics.Tracking.WXCommonTracking;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.location.source.WXLocationSource;
import com.samsung.android.weather.persistence.source.location.source.WXLocationSourceFactory;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

public class WXLocationProviderImpl implements WXLocationProvider {
    /**
     * Set at the start of each getLocation(Context) call and read in displayLocationLog when that
     * call's result arrives, giving the positioning duration.
     */
    private long beginningTime = 0;
    private final WXLocationSource mLocationSource;

    /**
     * Callback form of getLocation(Context): it subscribes at once, delivers the location or error
     * to the given consumers on the main thread, and logs whether the subscription is already
     * disposed right after subscribing.
     */
    @Override
    public final void getLocation(Context context, Consumer onSuccess, Consumer onError) {
        SLog.d("", " * location request : d "
                + getLocation(context)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onSuccess, onError)
                        .isDisposed());
    }

    @Override
    public Single<Location> getLocation(Context context) {
        // Taken when the Single is built, not when it is subscribed, so any delay before
        // subscription counts toward the tracked duration.
        beginningTime = System.currentTimeMillis();

        // checkPermission throws instead of returning false, so a denied permission or disabled
        // location service becomes a SecurityException before the source is asked, and flatMap
        // ignores the true value. The 40-second timeout fails with a TimeoutException, which is
        // not a SecurityException, so it takes the last-known-location fallback below.
        return Single.fromCallable(() ->
                        checkPermission(context)
                )
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(granted -> mLocationSource.getLocation(context))

                .timeout(40, TimeUnit.SECONDS)
                .doOnError(throwable -> {
                    SLog.d("", "Location Error :" + throwable.toString());

                })
                .onErrorResumeNext(throwable -> {
                    // Permission or location service problems are passed on; other errors fall back to the last known location
                    if (checkSecurityException(throwable)) {
                        return Single.error(throwable);
                    }

                    // The fallback is a second Single from the same source; if it also fails, that
                    // error reaches the caller.
                    return mLocationSource.getLastKnownLocation(context);

                })
                .doOnError(throwable -> {
                    // Only errors that survive the fallback arrive here: SecurityExceptions and
                    // failures of getLastKnownLocation.
                    SLog.d("", "Best Location Error :" + throwable.toString());
                })

                .doOnSuccess(location -> displayLocationLog(context, location));
    }

    private WXLocationProviderImpl(Context context) {
        mLocationSource = WXLocationSourceFactory.getSource(context);
    }

    /**
     * Each call builds a new provider, and so a new source from the factory, using the application
     * context.
     */
    public static WXLocationProvider getInstance(Context context) {
        return new WXLocationProviderImpl(context.getApplicationContext());
    }

    /**
     * Accepts only ACCESS_FINE_LOCATION; coarse permission alone is rejected.
     * LocationManager.isLocationEnabled is available from API level 28.
     */
    private boolean checkPermission(Context context) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("LOCATION PERMISSION DENIED");
        }

        LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isLocationEnabled()) {
            throw new SecurityException("LOCATION SERVICES OFF");
        }

        return true;
    }

    private boolean checkSecurityException(Throwable throwable) {
        return throwable instanceof SecurityException;
    }

    /**
     * A null fix is skipped entirely, so nothing is logged or tracked for it.
     */
    private void displayLocationLog(Context context, Location location) {
        if (location == null) {
            return;
        }

        long finishTime = System.currentTimeMillis();
        long diff = finishTime - beginningTime;
        float accuracy = location.getAccuracy();

        SLog.d("","   * provider : " + location.getProvider());
        SLog.d("","   * time : " + location.getTime());
        SLog.d("","   * real nano time : " + location.getElapsedRealtimeNanos());

        // Engineering builds log the full Location string; other builds log provider, times and
        // accuracy but not the coordinates.
        if (Build.TYPE.equals("eng")) {
            SLog.d("","   * desc : " + location.toString());
        } else {
            SLog.d("","   * accuracy : " + accuracy);
        }

        if (diff != -1) {
            // Integer division into five-second steps, then plus one. For example, a diff of 12000
            // ms gives 3, and 0 ms gives 1.
            int second = (int) (diff / 5000) + 1;
            WXCommonTracking.sendGeoPositioningTimeStatus(context, second);
        }

        // Truncating division into 100-metre steps: an accuracy of 250.0 gives 2, and 99.9 gives
        // 0.
        if (accuracy != -1) {
            int meter = (int) ((accuracy / 100));
            WXCommonTracking.sendGeoAccuracyStatus(context, meter);
        }
    }
}
