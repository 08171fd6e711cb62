/*
 * Lazily creates and keeps one BuildInterface: the selibrary BuildInfo when
 * FeatureUtil.supportSem() is true, the sdllibrary BuildInfo otherwise.
 */
package com.samsung.wearable.app.watchmanager.plugin.libfactory.modes;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.modes.BuildInterface;
import com.samsung.wearable.app.watchmanager.plugin.selibrary.modes.BuildInfo;

public class BuildFactory {
	private static BuildInterface mInterface;
	public static BuildInterface get() {
		// The SEM check runs only while the field is null, so supportSem() is consulted once and
		// later calls reuse that answer.
		if(mInterface == null) {
			if(FeatureUtil.supportSem()) {
				mInterface = new BuildInfo();
			} else {
				mInterface = new com.samsung.wearable.app.watchmanager.plugin.sdllibrary.modes.BuildInfo();
			}
		}
		return mInterface;
	}
}
