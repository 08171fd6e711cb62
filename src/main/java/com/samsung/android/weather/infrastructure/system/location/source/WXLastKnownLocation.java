/*
 * Picks the best cached fix across all LocationManager providers without requesting a new one. A
 * fix counts only if it is less than ten minutes old, not stamped in the future, and has an
 * accuracy below 500. Of those, the smallest accuracy wins. If no provider exists or no fix
 * qualifies, the Single fails with WXLocationNotFoundException.
 */
package com.samsung.android.weather.infrastructure.system.location.source;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.location.exception.WXLocationNotFoundException;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

public class WXLastKnownLocation {
    /**
     * 10 × 60 × 1000 = 600000 milliseconds, the maximum age of a usable fix.
     */
    protected static final long MAX_TIME = 10 * 60 * 1000;
    protected static final int HIGH_COST_TIMER = 40000;
    protected static final int DEFAULT_RADIUS = 250;
    /**
     * Starting accuracy threshold. Location accuracy is in metres, so a fix needs under 500 m to
     * be picked.
     */
    protected static final int MAX_DISTANCE = 500;

    @SuppressLint("MissingPermission")
    public final Single<Location> get(Context context) {
        // fromCallable defers the work until subscription and routes thrown exceptions, such as
        // WXLocationNotFoundException, to onError.
        return Single.fromCallable(() -> {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                List<String> providerList = locationManager.getAllProviders();
                // Null and empty lists both fail early rather than returning a null location.
                if (providerList == null || providerList.size() == 0) {
                    SLog.d("LB", "There is no available providers");
                    throw new WXLocationNotFoundException("There is no available providers");
                }

                long currentTime = System.currentTimeMillis();
                // Shrinks as better fixes are found, so each accepted fix must beat the best one
                // so far.
                float minDistance = MAX_DISTANCE;

                Location candidateBestLocation = null;
                Location location;
                for (String provider : providerList) {
                    location = locationManager.getLastKnownLocation(provider);
                    if (location == null) {
                        continue;
                    }

                    float accuracy = location.getAccuracy();
                    // Age of the fix in milliseconds. It is negative when the fix time is ahead of
                    // the device clock.
                    long lastLocationTime = currentTime - location.getTime();

                    SLog.d("LB", "provider : " + provider + " accuracy : " + accuracy + " time gap : " + lastLocationTime);
                    // Keep the most accurate location that is recent enough
                    if (lastLocationTime >= 0 && (lastLocationTime < MAX_TIME) && (accuracy < minDistance)) {
                        minDistance = accuracy;
                        candidateBestLocation = location;
                    }
                }

                if (candidateBestLocation == null) {
                    SLog.d("LB", "No suitable location candidate.");
                    throw new WXLocationNotFoundException("Best location is not exist");
                }

                // Recomputed only for the log line. Selection above already used the same age.
                long candidateTime = currentTime - candidateBestLocation.getTime();
                SLog.d("LB", "Candidate Best Location" +
                        " time gap : " + candidateTime +
                        " #minTime : " + MAX_TIME +
                        " accuracy : " + candidateBestLocation.getAccuracy() +
                        " minDistance : " + MAX_DISTANCE +
                        " provider : " + candidateBestLocation.getProvider()
                );

                return candidateBestLocation;
        });
    }
}
