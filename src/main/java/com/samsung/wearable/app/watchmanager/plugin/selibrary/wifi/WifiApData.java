/*
 * Returns the privileged list of configured Wi-Fi networks by calling
 * getPrivilegedConfiguredNetworks on the given WifiManager through reflection, logging each call.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.wifi;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.wifi.WifiAPDataInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

import java.util.List;

public class WifiApData implements WifiAPDataInterface {

  public static String TAG = "WifiAPDataHandler";

  @Override
  public List<WifiConfiguration> getPrivilegedConfiguredNetworks(final WifiManager wManager) {
    Log.d(TAG, "is SEP");
    // The cast is unchecked, and a null result passes through as null.
    return (List<WifiConfiguration>) ReflectUtil.callMethod(wManager, "getPrivilegedConfiguredNetworks");
  }
}
