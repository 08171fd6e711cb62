/*
 * Groups Wi-Fi operations that each take the platform object to act on as an argument, so an
 * implementation needs no state of its own. They cover P2P enable, disable and peer discovery on a
 * WifiP2pManager and Channel, proxy details read from a WifiConfiguration and its ProxyInfo, and
 * an access-point check on a WifiManager.
 */
package com.samsung.wearable.app.watchmanager.plugin.libinterface.wifi;

import android.net.ProxyInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pManager;

public interface WifiP2pManagerInterface {
    void disableWifiP2p(WifiP2pManager wifiP2pManager, WifiP2pManager.Channel channel);

    /**
     * Discovery reports its outcome through the supplied ActionListener, not through a return
     * value.
     */
    void discoverPeers(WifiP2pManager wifiP2pManager, WifiP2pManager.Channel channel, WifiP2pManager.ActionListener actionListener);

    void enableP2p(WifiP2pManager wifiP2pManager, WifiP2pManager.Channel channel);

    ProxyInfo getHttpProxy(WifiConfiguration wifiConfiguration);

    String getProxyPassword(ProxyInfo proxyInfo);

    String getProxyUsername(ProxyInfo proxyInfo);

    boolean isWifiAPEnabled(WifiManager wifiManager);
}
