/*
 * Adapts two connectivity checks to ConnectivityManagerInterface: one looks up the platform
 * connectivity service from a Context, and the other forwards to a manager instance the caller
 * supplies.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.connectivitymanager;

import android.content.Context;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.connectivitymanager.ConnectivityManagerInterface;

public class ConnectivityManager implements ConnectivityManagerInterface {
    public boolean isMobileDataEnabled(Context context) {
        return ((android.net.ConnectivityManager) context.getSystemService("connectivity")).getMobileDataEnabled();
    }

    public boolean isNetworkSupported(android.net.ConnectivityManager cm, int networkType) {
        return cm.isNetworkSupported(networkType);
    }
}
