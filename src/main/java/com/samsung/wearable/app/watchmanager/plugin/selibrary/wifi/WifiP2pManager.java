/*
 * Adapts Wi-Fi P2P and proxy calls for this layer. Enabling P2P only checks its argument,
 * disabling does nothing, and peer discovery goes straight to the platform manager. getHttpProxy
 * reads a ProxyInfo from a configuration through reflection, and the username and password getters
 * then read from that object the same way.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.wifi;

import android.annotation.TargetApi;
import android.net.ProxyInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pManager.ActionListener;
import android.net.wifi.p2p.WifiP2pManager.Channel;
import android.os.Build;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.wifi.WifiP2pManagerInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class WifiP2pManager implements WifiP2pManagerInterface {

  @Override
  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  public void enableP2p(android.net.wifi.p2p.WifiP2pManager mWifiP2pManager,
      Channel mChannel) {
    // The argument check is the only work done; nothing is enabled here.
    if (mWifiP2pManager == null) {
      throw new IllegalArgumentException("WifiP2pManager is NULL");
    }
  }

  @Override
  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  public void disableWifiP2p(android.net.wifi.p2p.WifiP2pManager mWifiP2pManager,
      Channel mChannel) {
    // no-op
  }

  @Override
  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  public void discoverPeers(android.net.wifi.p2p.WifiP2pManager mWifiP2pManager,
      Channel mChannel, ActionListener actionListener) {
    // There is no null check, so a null manager throws NullPointerException here.
    mWifiP2pManager.discoverPeers(mChannel, actionListener);
  }

  @Override
  public boolean isWifiAPEnabled(final WifiManager wManager){
    // Always reports the access point as enabled, without consulting wManager.
    return true;
  }

  @Override
  public ProxyInfo getHttpProxy(WifiConfiguration configuration){
    ProxyInfo proxyInfo = null;
    try {
      // A NoClassDefFoundError raised here is caught, which leaves the result null.
      proxyInfo = (ProxyInfo) ReflectUtil.callMethod(configuration, "getHttpProxy");
    }catch (NoClassDefFoundError e){
      // class not available; return null
    }

    return proxyInfo;
  }
  @Override
  public String getProxyPassword(ProxyInfo proxyInfo) {
    // The cast accepts a null result and returns it as null.
    return (String) ReflectUtil.callMethod(proxyInfo, "getPassword");
  }
  @Override
  public String getProxyUsername(ProxyInfo proxyInfo) {
    return (String) ReflectUtil.callMethod(proxyInfo, "getUsername");
  }
}
