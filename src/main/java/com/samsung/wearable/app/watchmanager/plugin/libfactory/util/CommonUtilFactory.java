/*
 * Hands out one shared CommonUtilInterface. The first get() call builds the selibrary or
 * sdllibrary CommonUtil, depending on FeatureUtil.supportSem(), and every later call returns that
 * same cached object.
 */
package com.samsung.wearable.app.watchmanager.plugin.libfactory.util;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.util.CommonUtilInterface;

/**
 * A class that generated to implement CommonUtil class for version differences.
 *
 */
public class CommonUtilFactory {

	private static CommonUtilInterface mInterface = null;

	public static CommonUtilInterface get() {
		if (mInterface == null) {
			if (FeatureUtil.supportSem()) {
				mInterface = new com.samsung.wearable.app.watchmanager.plugin.selibrary.util.CommonUtil();
			} else {
				mInterface = new com.samsung.wearable.app.watchmanager.plugin.sdllibrary.util.CommonUtil();
			}
		}
		return mInterface;
	}
}
