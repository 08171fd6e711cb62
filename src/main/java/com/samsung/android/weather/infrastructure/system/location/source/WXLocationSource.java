/*
 * Common contract for location sources: a Single for the cached last-known fix and a Single for a
 * fresh fix.
 */
package com.samsung.android.weather.infrastructure.system.location.source;

import android.content.Context;
import android.location.Location;

import io.reactivex.rxjava3.core.Single;

public interface WXLocationSource {
    Single<Location> getLastKnownLocation(Context context);
    Single<Location> getLocation(Context context);
}
