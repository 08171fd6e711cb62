/*
 * Decides whether the device has usable internet and whether a given transport is present,
 * overriding the base ConnectivityManagerImpl from the lib package. The public
 * checkNetworkConnected goes through checkNetworkConnectedOnApi29, which first accepts the active
 * network only if it has both the INTERNET and VALIDATED capabilities, then falls back to scanning
 * every network for INTERNET alone. hasTransport asks only the active network's capabilities. The
 * Api28 helpers instead read legacy NetworkInfo types and, for mobile links, the SIM and data
 * states from the supplied ITelephonyManager.
 */
package com.samsung.android.weather.infrastructure.system.sep.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.libinterface.ITelephonyManager;

public class ConnectivityManagerImpl extends com.samsung.android.weather.infrastructure.system.lib.impl.ConnectivityManagerImpl {

    /**
     * Strict check: the active network passes only when its capabilities exist and carry both
     * INTERNET and VALIDATED, so a network that claims internet but has not passed validation
     * fails here. On failure it logs whichever of the network and its capabilities is non-null.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private boolean checkActiveNetworkConnectedOnApi29(Context context) {
        ConnectivityManager systemService = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network activeNetwork = systemService.getActiveNetwork();
        NetworkCapabilities networkCapabilities = systemService.getNetworkCapabilities(activeNetwork);
        // If no capabilities come back, the null test short-circuits to false before hasCapability
        // is reached.
        boolean isAvailable = networkCapabilities != null &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        if (!isAvailable) {
            if (activeNetwork != null) {
                SLog.d("", "unavailable active network : " + activeNetwork.toString());
            }
            if (networkCapabilities != null) {
                SLog.d("", "unavailable active network capabilities : " + networkCapabilities.toString());
            }
        }
        return isAvailable;
    }

    /**
     * Loose fallback: walks every network and stops at the first whose capabilities include
     * INTERNET, without requiring VALIDATED. Each network passed over is logged as unavailable;
     * with no networks the loop does nothing and false is returned.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private boolean checkAllNetworkConnectedOnApi29(Context context) {
        ConnectivityManager systemService = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isAvailable = false;
        for (Network networkInfo : systemService.getAllNetworks()) {
            NetworkCapabilities networkCapabilities = systemService.getNetworkCapabilities(networkInfo);
            if (networkCapabilities != null &&
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                isAvailable = true;
                SLog.d("", "available network : " + networkInfo.toString());
                SLog.d("", "available network capabilities : " + networkCapabilities.toString());
                break;
            }
            if (networkInfo != null) {
                SLog.d("", "unavailable network : " + networkInfo.toString());
            }
            if (networkCapabilities != null) {
                SLog.d("", "unavailable network capabilities : " + networkCapabilities.toString());
            }
        }
        return isAvailable;
    }

    /**
     * Legacy check keyed on the active network's type. It returns false for a null context, a
     * missing connectivity service or no active network. Type 0 (mobile, per its log tag) also
     * needs a SIM state of 5 and a non-zero data state from telMgr; type 6 (WiMAX, per its log
     * tag) needs available, connected and a non-zero data state; any other type needs available
     * and connected, and type 8 is rejected even then.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean checkNetworkConnectedOnApi28(Context context, ITelephonyManager telMgr) {
        if (context == null) {
            return false;
        }
        ConnectivityManager systemService = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (systemService == null) {
            return false;
        }
        NetworkInfo activeNetInfo = systemService.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            return false;
        }
        switch (activeNetInfo.getType()) {
            case 0:
                int simState = telMgr.getSimState(context);
                int dataState = telMgr.getDataState(context);
                // Both conditions must hold to reach the break and the final true: simState 5 with
                // dataState 2 passes, simState 5 with dataState 0 fails, and any other simState
                // fails whatever the data state.
                if (simState != 5 || dataState == 0) {
                    Log.e("[WEATHER]", "TYPE_MOBILE : simState = " + simState + ", dataState = " + dataState);
                    return false;
                }
                break;
            case 6:
                int wimaxState = telMgr.getDataState(context);
                boolean isAvailable = activeNetInfo.isAvailable();
                boolean isConnected = activeNetInfo.isConnected();
                if (!isAvailable || !isConnected || wimaxState == 0) {
                    Log.e("[WEATHER]", "TYPE_WIMAX : on=" + isAvailable + ", conn=" + isConnected + ", state=" + wimaxState);
                    return false;
                }
                break;
            default:
                boolean isAvailable2 = activeNetInfo.isAvailable();
                boolean isConnected2 = activeNetInfo.isConnected();
                if (isAvailable2 && isConnected2) {
                    if (activeNetInfo.getType() == 8) {
                        return false;
                    }
                    return true;
                }
                Log.e("[WEATHER]", "TYPE : " + activeNetInfo.getType() + "isAvail=" + isAvailable2 + ", isConn=" + isConnected2
                        + ", detailedState : " + activeNetInfo.getDetailedState() + ", state : " + activeNetInfo.getState());
                return false;
        }
        // Reached only by the mobile and WiMAX cases after their checks pass; the default case
        // always returns on its own.
        return true;
    }

    /**
     * Returns true as soon as the strict active-network check passes; only otherwise is the scan
     * of all networks run, so the result is true if either check passes.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private boolean checkNetworkConnectedOnApi29(Context context) {
        boolean isActiveNetworkConnected = checkActiveNetworkConnectedOnApi29(context);
        if (isActiveNetworkConnected) return true;
        return checkAllNetworkConnectedOnApi29(context);
    }

    /**
     * Maps a NetworkCapabilities TRANSPORT_ constant onto the matching legacy NetworkInfo type
     * number and returns true if any network of that type exists, connected or not. A trans value
     * outside the five listed transports matches no case, so the loop ends and false is returned;
     * an empty network list also gives false.
     */
    private boolean hasTransportOnApi28(Context context, int trans) {
        ConnectivityManager systemService = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo networkInfo : systemService.getAllNetworkInfo()) {
            switch (trans) {
                case NetworkCapabilities.TRANSPORT_CELLULAR:
                    if (0 == networkInfo.getType()) {
                        return true;
                    }
                    break;
                case NetworkCapabilities.TRANSPORT_WIFI:
                    if (1 == networkInfo.getType()) {
                        return true;
                    }
                    break;
                case NetworkCapabilities.TRANSPORT_BLUETOOTH:
                    if (7 == networkInfo.getType()) {
                        return true;
                    }
                    break;
                case NetworkCapabilities.TRANSPORT_ETHERNET:
                    if (9 == networkInfo.getType()) {
                        return true;
                    }
                    break;
                case NetworkCapabilities.TRANSPORT_VPN:
                    if (17 == networkInfo.getType()) {
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Looks only at the active network: true when its capabilities exist and list the requested
     * transport, false otherwise, including when no capabilities are returned.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean hasTransportOnApi29(Context context, int trans) {
        ConnectivityManager systemService = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network activeNetwork = systemService.getActiveNetwork();
        NetworkCapabilities networkCapabilities = systemService.getNetworkCapabilities(activeNetwork);
        return networkCapabilities != null && networkCapabilities.hasTransport(trans);
    }

    @Override
    public boolean checkNetworkConnected(Context context, ITelephonyManager telMgr) {
        return checkNetworkConnectedOnApi29(context);
    }

    /**
     * Because only the active network is consulted, a transport present on some other, non-active
     * network reports false.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasTransport(Context context, int trans) {
        return hasTransportOnApi29(context, trans);
    }
}
