package com.samsung.android.weather.domain.source.location;

import android.content.Context;
import android.location.Location;

import pk.n_2;

import uk.f_2;

/**
 * Supplies the device location in two forms: returned inside n_2, or reported to the given success
 * and failure arguments.
 */
public interface WXLocationProvider {
    /**
     * return Location.
     *
     * @param context context
     * @return location source
     */
    n_2<Location> getLocation(Context context);

    /**
     * request Location, reporting to the given callbacks.
     *
     * @param context context
     */
    void getLocation(Context context, final f_2 success, final f_2 failure);
}
