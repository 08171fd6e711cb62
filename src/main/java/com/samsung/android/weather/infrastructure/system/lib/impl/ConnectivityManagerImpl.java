/*
 * Answers network questions: whether the active network has a given transport, whether it offers
 * internet, its legacy type, and the background-data restriction status. The public methods
 * delegate to private helpers that read the platform connectivity service. Each query fetches that
 * service from the context on every call and caches nothing.
 */
package com.samsung.android.weather.infrastructure.system.lib.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.samsung.android.weather.infrastructure.system.libinterface.IConnectivityManager;
import com.samsung.android.weather.infrastructure.system.libinterface.ITelephonyManager;

public class ConnectivityManagerImpl implements IConnectivityManager {
    private static final String LOG_TAG = "[WEATHER]";

    @Override
    public String getServiceName() {
        return "connectivity_manager";
    }

    @Override
    public boolean hasTransport(Context context, int transportType) {
        // Delegates to the capabilities-based check, so only the currently active network is
        // considered.
        return hasTransportOnApi24(context, transportType);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean hasTransportOnApi24(Context context, int transportType) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // No active network, or no capabilities for it, gives null here and therefore false.
        return nc != null && nc.hasTransport(transportType);
    }

    /**
     * Maps a NetworkCapabilities transport constant to the matching ConnectivityManager TYPE_
     * constant and returns true if any listed network has that type, active or not. For example,
     * TRANSPORT_WIFI with networks [MOBILE, WIFI] breaks on the first entry and returns true on
     * the second. A transport value not in the switch matches nothing and yields false.
     */
    private boolean hasTransportOnApi23(Context context, int transportType) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] nis = cm.getAllNetworkInfo();

        for (NetworkInfo ni : nis) {
            switch (transportType) {
                case NetworkCapabilities.TRANSPORT_CELLULAR:
                    if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                        return true;
                    }
                    break;

                case NetworkCapabilities.TRANSPORT_WIFI:
                    if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                        return true;
                    }
                    break;

                case NetworkCapabilities.TRANSPORT_BLUETOOTH:
                    if (ni.getType() == ConnectivityManager.TYPE_BLUETOOTH) {
                        return true;
                    }
                    break;

                case NetworkCapabilities.TRANSPORT_ETHERNET:
                    if (ni.getType() == ConnectivityManager.TYPE_ETHERNET) {
                        return true;
                    }
                    break;

                case NetworkCapabilities.TRANSPORT_VPN:
                    if (ni.getType() == ConnectivityManager.TYPE_VPN) {
                        return true;
                    }
                    break;
            }
        }

        return false;
    }

    @Override
    public boolean checkNetworkConnected(Context context, ITelephonyManager telephonyMgr) {
        // Delegates to the capabilities check, so the answer depends only on the active network.
        return checkNetworkConnectedOnApi24(context);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean checkNetworkConnectedOnApi24(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // True means the active network declares the internet capability. That is a declared
        // capability, not a proven reachable connection.
        return nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * Legacy form that reads NetworkInfo and requires the active network to be both available and
     * connected.
     */
    private boolean checkNetworkConnectedOnApi23(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni.isAvailable() && ni.isConnected();
    }

    /**
     * Returns the legacy type of the active network, for example ConnectivityManager.TYPE_WIFI,
     * or -1 when there is no active network.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Deprecated
    public int getNetworkType(Context context, ITelephonyManager telephonyMgr) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null ? ni.getType() : -1;
    }

    @Override
    public int checkBackgroundRestricted(Context context) {
        // Delegates to the helper that reads the platform's background-data restriction status.
        return checkBackgroundRestrictedOnApi25(context);
    }

    /**
     * Always reports restriction disabled without querying the system.
     */
    private int checkBackgroundRestrictedOnApi24(Context context) {
        return ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private int checkBackgroundRestrictedOnApi25(Context context) {
        // Starting at DISABLED means a null context or a failed query reports that background data
        // is not restricted.
        int restricted = ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED;
        try {
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                restricted = cm.getRestrictBackgroundStatus();
            }
        } catch (NullPointerException e) {
            Log.e(LOG_TAG, "error : " + e.getLocalizedMessage());
        } catch (Exception e) {
            Log.e(LOG_TAG, "error : " + e.getLocalizedMessage());
        }

        // Only the ENABLED status is logged; any other status is returned without a log line.
        if (restricted == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED) {
            Log.d(LOG_TAG, "checkBackgroundRestricted : android.net.ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED");
        }

        return restricted;
    }
}
