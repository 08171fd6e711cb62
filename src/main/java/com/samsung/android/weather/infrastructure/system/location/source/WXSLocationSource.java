/*
 * Gets fresh fixes through SemLocationSource and cached ones through WXLastKnownLocation. Each
 * call creates a new helper, because neither holds state.
 */
package com.samsung.android.weather.infrastructure.system.location.source;

import android.content.Context;
import android.location.Location;

import com.samsung.android.weather.infrastructure.debug.SLog;

import io.reactivex.rxjava3.core.Single;

public class WXSLocationSource implements WXLocationSource {

    @Override
    public Single<Location> getLastKnownLocation(Context context) {
        return new WXLastKnownLocation().get(context);
    }

    @Override
    public final Single<Location> getLocation(Context context) {
        SLog.d("", "* LocationSource SLocation");
        return new SemLocationSource().getLocation(context);
    }

    /**
     * Lets callers check for the "sec_location" service before choosing this source.
     */
    public boolean isSupport(Context context) {
        return new SemLocationSource().isSupport(context);
    }
}
