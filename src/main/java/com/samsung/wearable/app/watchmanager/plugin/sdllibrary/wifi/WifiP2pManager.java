/*
 * Wraps hidden WifiP2pManager, WifiManager, WifiConfiguration and ProxyInfo methods behind the P2P
 * manager interface, reaching each one by reflection through ReflectUtil. Each method takes the
 * platform object as its first argument and passes the remaining arguments straight through. The
 * class holds no state, so its calls need no particular order. Discovery uses the
 * explicit-signature form of callMethod, while enableP2p uses the throwing variant.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.wifi;

import android.annotation.TargetApi;
import android.net.ProxyInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.wifi.WifiP2pManagerInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class WifiP2pManager implements WifiP2pManagerInterface {


    /**
     * Calls the hidden three-argument discoverPeers variant with an int argument of 1.
     */
    @TargetApi(14)
    @Override
    public void discoverPeers(android.net.wifi.p2p.WifiP2pManager wifiP2pManager,
            android.net.wifi.p2p.WifiP2pManager.Channel channel,
            android.net.wifi.p2p.WifiP2pManager.ActionListener actionListener) {
        // The class array names primitive int for the middle parameter, while the value itself is
        // passed boxed as an Integer.
        ReflectUtil.callMethod(wifiP2pManager,
                "discoverPeers",
                new Class[]{android.net.wifi.p2p.WifiP2pManager.Channel.class, int.class,
                        android.net.wifi.p2p.WifiP2pManager.ActionListener.class},
                new Object[]{channel, Integer.valueOf(1), actionListener});
    }

    @TargetApi(14)
    @Override
    public void enableP2p(android.net.wifi.p2p.WifiP2pManager wifiP2pManager,
            android.net.wifi.p2p.WifiP2pManager.Channel channel) {
        // Unlike disableWifiP2p, this uses the exception-throwing ReflectUtil variant.
        ReflectUtil.callMethodThrowsException(wifiP2pManager, "enableP2p", channel);
    }

    @Override
    public void disableWifiP2p(android.net.wifi.p2p.WifiP2pManager wifiP2pManager,
            android.net.wifi.p2p.WifiP2pManager.Channel channel) {
        // The reflected method is named disableP2p, not the interface's disableWifiP2p.
        ReflectUtil.callMethod(wifiP2pManager, "disableP2p", channel);
    }

    @Override
    public boolean isWifiAPEnabled(WifiManager wifiManager) {
        Integer wifiApState = (Integer)ReflectUtil.callMethod(wifiManager, "getWifiApState");
        // The null check runs first so that unboxing cannot throw. Only a state of exactly 13
        // reports enabled; any other value, or null, gives false.
        if (wifiApState != null && wifiApState == 13) {
            return true;
        }
        return false;
    }

    @Override
    public ProxyInfo getHttpProxy(WifiConfiguration wifiConfiguration) {
        ProxyInfo linkProperties =null;
        // A NoClassDefFoundError raised during the call is swallowed, leaving the returned value
        // null.
        try {
            linkProperties = (ProxyInfo)ReflectUtil.callMethod(wifiConfiguration, "getHttpProxy");
        } catch (NoClassDefFoundError noClassDefFoundError) {
        }
        return linkProperties;
    }

    @Override
    public String getProxyPassword(ProxyInfo proxyInfo) {
        // The reflective result is cast straight to String, so a null result passes through as
        // null.
        return (String)ReflectUtil.callMethod(proxyInfo, "getPassword");
    }

    @Override
    public String getProxyUsername(ProxyInfo proxyInfo) {
        return (String)ReflectUtil.callMethod(proxyInfo, "getUsername");
    }

}
