/*
 * Creates one StorageManagerInterface on the first get() and returns it afterwards. It is
 * SeStorageManager when FeatureUtil.supportSem() is true and SdlStorageManager otherwise; both are
 * imported under distinct names.
 */
package com.samsung.wearable.app.watchmanager.plugin.libfactory.storagemanager;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.storagemanager.StorageManagerInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.storagemanager.SdlStorageManager;
import com.samsung.wearable.app.watchmanager.plugin.selibrary.storagemanager.SeStorageManager;

public class StorageManagerFactory {
	private static StorageManagerInterface mInterface;
	public static StorageManagerInterface get() {
		// Once the field is set, the SEM check is skipped and the stored manager is returned as
		// is.
		if(mInterface == null) {
			if(FeatureUtil.supportSem()) {
				mInterface = new SeStorageManager();
			} else {
				mInterface = new SdlStorageManager();
			}
		}
		return mInterface;		
	}

}
