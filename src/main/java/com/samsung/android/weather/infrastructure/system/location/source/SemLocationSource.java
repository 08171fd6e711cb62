/*
 * Wraps the platform "sec_location" service in an RxJava Single that emits one location fix. Each
 * subscription registers a single-shot listener. The listener turns the callback into success or
 * LocationEmptyException, and unregisters on dispose. The distance argument of the request depends
 * on the platform version. isSupport only checks that the service exists.
 */
package com.samsung.android.weather.infrastructure.system.location.source;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import com.samsung.android.weather.infrastructure.system.WXSystemFeature;

import com.samsung.android.location.SemLocationListener;
import com.samsung.android.location.SemLocationManager;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.location.exception.LocationEmptyException;

import io.reactivex.rxjava3.core.Single;

public class SemLocationSource {
    /**
     * Passed as the timer argument of every single-location request.
     */
    protected static final int HIGH_COST_TIMER = 40000;
    protected static final int DEFAULT_RADIUS = 250;
    /**
     * Distance argument used on platform version 2502 and older.
     */
    protected static final int MAX_DISTANCE = 500;

    /**
     * getSystemService returns null for an unknown service name, and isSupport relies on that.
     */
    private SemLocationManager getLocationSource(Context context) {
        return (SemLocationManager) context.getSystemService("sec_location");
    }

    /**
     * Nothing is requested until subscription, because the request runs inside Single.create. Each
     * subscriber issues its own request.
     */
    private Single<Location> requestLocation(final SemLocationManager slm) {
        // Captured when the Single is built, not when it is subscribed, so the logged time also
        // counts any delay before subscription.
        long currentTimeMillis = System.currentTimeMillis();

        return Single.create(emitter -> {
                final SemLocationListener semLocationListener = new SemLocationListener() {
                    public void onLocationChanged(Location location, Address address) {
                        SLog.d("", "SLocation taken time : " + (System.currentTimeMillis() - currentTimeMillis));
                        // A disposed emitter means the subscriber has left. Returning avoids
                        // emitting to nobody.
                        if (emitter.isDisposed()) {
                            return;
                        }
                        // A null location becomes a LocationEmptyException, so downstream code
                        // only ever sees a non-null Location on success.
                        if (location == null) {
                            emitter.onError(new LocationEmptyException("location from SLocation is empty"));
                        } else {
                            emitter.onSuccess(location);
                        }
                    }

                    // Batched locations are ignored. Only onLocationChanged finishes the Single.
                    @Override
                    public void onLocationAvailable(Location[] locations) { }
                };

                // Platform versions up to 2502 request with a 500 distance, later ones with 0
                if (WXSystemFeature.getSepVersion() <= 2502) {
                    //noinspection ResultOfMethodCallIgnored
                    slm.requestSingleLocation(MAX_DISTANCE, HIGH_COST_TIMER, false, semLocationListener);
                } else {
                    //noinspection ResultOfMethodCallIgnored
                    slm.requestSingleLocation(0, HIGH_COST_TIMER, false, semLocationListener);
                }
                // The lambda handed to setCancellable removes this listener from the manager.
                emitter.setCancellable(() -> slm.removeSingleLocation(semLocationListener));
            });
    }

    /**
     * Looks up the manager on each call, so no manager instance is held between requests.
     */
    public Single<Location> getLocation(Context context) {
        SLog.d("", "* LocationSource SLocation");
        return requestLocation(getLocationSource(context));
    }

    /**
     * True when the device exposes the "sec_location" service.
     */
    public boolean isSupport(Context context) {
        return getLocationSource(context) != null;
    }
}
