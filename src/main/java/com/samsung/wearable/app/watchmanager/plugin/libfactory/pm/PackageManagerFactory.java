/*
 * Lazily builds a single PackageManagerInterface: the selibrary PackageManager when
 * FeatureUtil.supportSem() is true, else the sdllibrary PackageManager of the same simple name.
 */
package com.samsung.wearable.app.watchmanager.plugin.libfactory.pm;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.pm.PackageManagerInterface;
import com.samsung.wearable.app.watchmanager.plugin.selibrary.pm.PackageManager;

public class PackageManagerFactory {
	private static PackageManagerInterface mInterface;
	public static PackageManagerInterface get() {
		// The choice is made only on the first call; the stored object is returned unchanged on
		// every call after it.
		if(mInterface == null) {
			if(FeatureUtil.supportSem()) {
				mInterface = new PackageManager();
			} else {
				mInterface = new com.samsung.wearable.app.watchmanager.plugin.sdllibrary.pm.PackageManager();
			}
		}
		return mInterface;
	}
	

}
