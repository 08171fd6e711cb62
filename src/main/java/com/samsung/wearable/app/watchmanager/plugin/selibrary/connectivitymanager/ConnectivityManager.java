/*
 * Answers mobile-data and network-support queries through sem methods called with
 * ReflectUtil.callMethod. Each call sits in a try block that logs any exception and returns false.
 * A null reflective result also gives false, so callers see the same false for disabled,
 * unsupported or failed lookups.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.connectivitymanager;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.connectivitymanager.ConnectivityManagerInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class ConnectivityManager implements ConnectivityManagerInterface {
    private static final String TAG = "ConnectivityManager";

    @Override
    public boolean isMobileDataEnabled(Context context) {
        // The TelephonyManager is fetched from the context on every call, outside the try block. A
        // null context therefore throws here instead of being caught.
        TelephonyManager telemgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Object ret = null;
        Log.d(TAG, "libse semGetDataEnabled");
        try {
            ret = ReflectUtil.callMethod(telemgr, "semGetDataEnabled");
            if (ret == null) {
                Log.d(TAG, "isMobileDataEnabled is null. so return.");
                return false;
            }
            return (boolean) ret;
        } catch (Exception e) {
            Log.d(TAG, "semGetDataEnabled exception : " + e);
            return false;
        }
    }

    @Override
    public boolean isNetworkSupported(android.net.ConnectivityManager connMgr, int type) {
        Object ret = null;
        try {
            // The network type int is passed unchanged to semIsNetworkSupported.
            ret = ReflectUtil.callMethod(connMgr, "semIsNetworkSupported", type);
            if (ret == null) {
                Log.d(TAG, "isNetworkSupported is null. so return.");
                return false;
            }
            return (boolean) ret;
        } catch (Exception e) {
            Log.d(TAG, "semIsNetworkSupported exception : " + e);
            return false;
        }
    }
}
