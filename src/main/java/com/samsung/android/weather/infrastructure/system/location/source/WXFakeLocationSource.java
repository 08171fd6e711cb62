/*
 * Returns a location built from developer-option coordinates instead of asking a provider, emitted
 * at once. Last-known lookups still use the real WXLastKnownLocation.
 */
package com.samsung.android.weather.infrastructure.system.location.source;

import android.content.Context;
import android.location.Location;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.debug.WXDevOpts;

import java.util.HashMap;

import io.reactivex.rxjava3.core.Single;

public class WXFakeLocationSource implements WXLocationSource {

    @Override
    public Single<Location> getLastKnownLocation(Context context) {
        return new WXLastKnownLocation().get(context);
    }

    @Override
    public final Single<Location> getLocation(Context context) {
        SLog.d("", "* LocationSource WXFakeLocationSource");
        // The map must hold "lat" and "lon" entries. Each Double is unboxed into the setters
        // below.
        HashMap<String, Double> debugLocation = WXDevOpts.getDebugLocation();

        // Only latitude and longitude are set. Accuracy, time and the other fields keep their
        // Location defaults.
        Location location = new Location("FakeLocationProvider");
        location.setLatitude(debugLocation.get("lat"));
        location.setLongitude(debugLocation.get("lon"));
        // Single.just emits the value already built, so every subscriber gets this same Location
        // instance.
        return Single.just(location);
    }
}
