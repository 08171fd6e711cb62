/*
 * Supplies one shared WifiAPDataInterface. It is created on the first get() call as the selibrary
 * WifiApData if FeatureUtil.supportSem() returns true, otherwise the sdllibrary WifiApData, and is
 * returned unchanged afterwards.
 */
package com.samsung.wearable.app.watchmanager.plugin.libfactory.wifi;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.wifi.WifiAPDataInterface;

public class WifiAPDataFactory {
	private static WifiAPDataInterface mInterface = null;
	
	public static WifiAPDataInterface get(){
		if(mInterface == null){
			if(FeatureUtil.supportSem()){
				mInterface = new com.samsung.wearable.app.watchmanager.plugin.selibrary.wifi.WifiApData();
			}else{
				mInterface = new com.samsung.wearable.app.watchmanager.plugin.sdllibrary.wifi.WifiApData();
			}
		}
		return mInterface;
	}
}
