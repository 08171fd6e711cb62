/*
 * Declares connectivity queries: transport presence, internet connectivity, background-data
 * restriction, and a deprecated legacy network type.
 */
package com.samsung.android.weather.infrastructure.system.libinterface;

import android.content.Context;

import com.samsung.android.weather.infrastructure.system.ISystemService;

public interface IConnectivityManager extends ISystemService {
    boolean hasTransport(Context context, int transportType);

    /**
     * Implementations receive the telephony manager but are free to ignore it.
     */
    boolean checkNetworkConnected(Context context, ITelephonyManager telephonyMgr);

    int checkBackgroundRestricted(Context context);

    @Deprecated
    int getNetworkType(Context context, ITelephonyManager telephonyMgr);
}
