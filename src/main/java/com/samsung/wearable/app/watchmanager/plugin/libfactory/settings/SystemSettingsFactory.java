/*
 * Lazily creates one SystemSettingsInterface and returns it on every call.
 * FeatureUtil.supportSem() selects the selibrary SystemSettings when true and the sdllibrary
 * SystemSettings when false.
 */
package com.samsung.wearable.app.watchmanager.plugin.libfactory.settings;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.settings.SystemSettingsInterface;
import com.samsung.wearable.app.watchmanager.plugin.selibrary.settings.SystemSettings;

public class SystemSettingsFactory {
	private static SystemSettingsInterface mInterface;
	public static SystemSettingsInterface get() {
		// Only this method writes the field, so the implementation chosen on the first call stays
		// for later callers.
		if(mInterface == null) {
			if(FeatureUtil.supportSem()) {
				mInterface = new SystemSettings();
			} else {
				mInterface = new com.samsung.wearable.app.watchmanager.plugin.sdllibrary.settings.SystemSettings();
			}
		}
		return mInterface;
	}	
}
