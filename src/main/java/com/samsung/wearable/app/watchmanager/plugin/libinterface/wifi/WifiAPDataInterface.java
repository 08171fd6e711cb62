/*
 * Contract for reading a list of WifiConfiguration entries through a WifiManager that the caller
 * supplies.
 */
package com.samsung.wearable.app.watchmanager.plugin.libinterface.wifi;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

public interface WifiAPDataInterface {
    List<WifiConfiguration> getPrivilegedConfiguredNetworks(WifiManager wifiManager);
}
