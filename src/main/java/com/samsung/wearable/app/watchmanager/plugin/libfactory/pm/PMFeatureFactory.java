/*
 * Creates one PMFeatureInterface on the first get() and keeps it. The selibrary PMFeature is used
 * when FeatureUtil.supportSem() holds, and the sdllibrary PMFeature is used otherwise.
 */
package com.samsung.wearable.app.watchmanager.plugin.libfactory.pm;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.pm.PMFeatureInterface;
import com.samsung.wearable.app.watchmanager.plugin.selibrary.pm.PMFeature;

public class PMFeatureFactory {
	private static PMFeatureInterface mInterface;
	public static PMFeatureInterface get() {
		// Callers get the same instance every time after the first call; nothing here resets it.
		if(mInterface == null) {
			if(FeatureUtil.supportSem()) {
				mInterface = new PMFeature();
			} else {
				mInterface = new com.samsung.wearable.app.watchmanager.plugin.sdllibrary.pm.PMFeature();
			}
		}
		return mInterface;
	}
}
