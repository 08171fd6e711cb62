package com.samsung.android.weather.infrastructure.system.location.source;

import android.content.Context;
import android.location.Location;

import pk.n_2;

public interface WXLocationSource {
    /**
     * All shown sources read cached fixes through WXLastKnownLocation; only getLocation differs
     * between them.
     */
    n_2<Location> getLastKnownLocation(Context context);
    n_2<Location> getLocation(Context context);
}
