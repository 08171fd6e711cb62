/*
 * Supplies a stub for fetching privileged configured networks. It logs a message and returns null
 * on every call, so callers receive no list from this implementation.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.wifi;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.wifi.WifiAPDataInterface;

import java.util.List;

public class WifiApData implements WifiAPDataInterface {
    public static String TAG = "WifiAPDataHandler";


    @Override
    public List<WifiConfiguration> getPrivilegedConfiguredNetworks(WifiManager wifiManager) {
        Log.d(TAG, "is Not SEP,should not be take this");
        return null;
    }

}
