/*
 * Provides one shared AndroidSystemInterface through getAndroidSystemProperty() rather than get().
 * It uses the selibrary AndroidSystemProperties when FeatureUtil.supportSem() is true and the
 * sdllibrary AndroidSystemProperties otherwise.
 */
package com.samsung.wearable.app.watchmanager.plugin.libfactory.systemproperty;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.systemproperty.AndroidSystemInterface;
import com.samsung.wearable.app.watchmanager.plugin.selibrary.systemproperty.AndroidSystemProperties;

public class SystemPropertyFactory {
	private static AndroidSystemInterface mInterface;
	public static AndroidSystemInterface getAndroidSystemProperty() {
		// The first call decides which implementation is used; later calls return the same object
		// without checking again.
		if(mInterface == null) {
			if(FeatureUtil.supportSem()) {
				mInterface = new AndroidSystemProperties();
			} else {
				mInterface = new com.samsung.wearable.app.watchmanager.plugin.sdllibrary.systemproperty.AndroidSystemProperties();
			}
		}
		return mInterface;
	}
}
