/*
 * Requests one location fix from the platform LocationManager, wrapped in an RxJava Single. It
 * uses a fine-accuracy, high-power Criteria. The listener emits the first update. Provider enable,
 * disable and status callbacks are only logged. The listener is removed when the Single finishes
 * or is disposed. Last-known lookups go to WXLastKnownLocation.
 */
package com.samsung.android.weather.infrastructure.system.location.source;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.samsung.android.weather.infrastructure.debug.SLog;

import io.reactivex.rxjava3.core.Single;

public class WXCriteriaLocationSource implements WXLocationSource {

    /**
     * A fresh WXLastKnownLocation each call, since that class holds no state.
     */
    @Override
    public Single<Location> getLastKnownLocation(Context context) {
        return new WXLastKnownLocation().get(context);
    }

    @Override
    public final Single<Location> getLocation(Context context) {
        SLog.d("", "* LocationSource Criteria");
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Builds the Criteria eagerly, then defers the request until subscription through flatMap.
        return Single.just(getCriteria())
                .flatMap(criteria -> requestLocation(criteria, locationManager));
    }

    /**
     * Fine accuracy with high power and cost allowed. Altitude, bearing and speed are not needed,
     * so providers that lack them still qualify.
     */
    private final Criteria getCriteria() {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setSpeedRequired(false);
        criteria.setPowerRequirement(Criteria.POWER_HIGH);

        return criteria;
    }

    @SuppressLint("MissingPermission")
    private final Single<Location> requestLocation(Criteria criteria, LocationManager locationManager) {
        // Taken when requestLocation runs, so the logged time is measured from Single assembly.
        long currentTimeMillis = System.currentTimeMillis();

        return Single.create(emitter -> {
                LocationListener listener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        SLog.d("", "Criteria taken time" + (System.currentTimeMillis() - currentTimeMillis));
                        // Emits only while the subscriber is still attached. Later updates cannot
                        // arrive because the request is single-shot.
                        if (emitter.isDisposed() == false) {
                            emitter.onSuccess(location);
                        }
                    }

                    // This and the next two callbacks only log. A disabled provider does not end
                    // the Single, so it can wait indefinitely unless the caller adds a timeout.
                    @Override
                    public void onProviderDisabled(String provider) {
                        SLog.d("", " * location listener :: onProviderDisabled : " + provider);
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                        SLog.d("", " * location listener::onProviderEnabled : " + provider);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                        SLog.d("", " * location listener::onStatusChanged p : " + provider + " s : " + status);
                    }
                };

                // With a null Looper the platform delivers callbacks on the subscribing thread's
                // Looper.
                try {
                    //noinspection ResultOfMethodCallIgnored
                    locationManager.requestSingleUpdate(criteria, listener, null);
                } catch (SecurityException se) {
                    // A missing location permission surfaces as the SecurityException, handed to
                    // onError.
                    emitter.onError(se);
                }

                // Single.create disposes the emitter after onSuccess or onError, which runs this
                // cancellable. After a SecurityException the emitter is already disposed, so
                // RxJava runs it at once.
                emitter.setCancellable(() -> locationManager.removeUpdates(listener));
        });
    }
}
