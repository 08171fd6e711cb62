/*
 * Returns one shared IPreferenceInterface, created on first use as the selibrary Preference when
 * FeatureUtil.supportSem() is true and as the sdllibrary Preference otherwise.
 */
package com.samsung.wearable.app.watchmanager.plugin.libfactory.preference;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.preference.IPreferenceInterface;
import com.samsung.wearable.app.watchmanager.plugin.selibrary.preference.Preference;

public class PreferenceFactory {
	private static IPreferenceInterface mInterface;
	public static IPreferenceInterface get() {
		// While the field is non-null the SEM check is skipped, so the first call fixes which
		// Preference class is used.
		if(mInterface == null) {
			if(FeatureUtil.supportSem()) {
				mInterface = new Preference();
			} else {
				mInterface = new com.samsung.wearable.app.watchmanager.plugin.sdllibrary.preference.Preference();
			}
		}
		return mInterface;
	}
}
