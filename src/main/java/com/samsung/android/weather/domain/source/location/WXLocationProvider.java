package com.samsung.android.weather.domain.source.location;

import android.content.Context;
import android.location.Location;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Supplies the device location in two forms: returned inside Single, or reported to the given success
 * and failure arguments.
 */
public interface WXLocationProvider {
    /**
     * return Location.
     *
     * @param context context
     * @return location source
     */
    Single<Location> getLocation(Context context);

    /**
     * request Location, reporting to the given callbacks.
     *
     * @param context context
     */
    void getLocation(Context context, final Consumer success, final Consumer failure);
}
