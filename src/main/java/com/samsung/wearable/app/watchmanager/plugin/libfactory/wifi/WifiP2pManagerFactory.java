/*
 * Keeps mInterface null until the first get() call. That call stores the selibrary or sdllibrary
 * WifiP2pManager, chosen by FeatureUtil.supportSem(), and every later call returns that stored
 * object.
 */
package com.samsung.wearable.app.watchmanager.plugin.libfactory.wifi;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.wifi.WifiP2pManagerInterface;

public class WifiP2pManagerFactory {
	private static WifiP2pManagerInterface mInterface = null;

	public static WifiP2pManagerInterface get(){
		if(mInterface == null){
			if(FeatureUtil.supportSem()){
				mInterface = new com.samsung.wearable.app.watchmanager.plugin.selibrary.wifi.WifiP2pManager();
			}else{
				mInterface = new com.samsung.wearable.app.watchmanager.plugin.sdllibrary.wifi.WifiP2pManager();
			}
		}
		return mInterface;
	}
}
