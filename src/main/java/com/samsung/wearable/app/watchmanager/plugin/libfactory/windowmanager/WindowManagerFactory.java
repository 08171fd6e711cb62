/*
 * Picks a window manager implementation once. get() builds the selibrary or sdllibrary
 * WindowManager according to FeatureUtil.supportSem() and stores it in mInterface.
 */
package com.samsung.wearable.app.watchmanager.plugin.libfactory.windowmanager;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.windowmanager.IWindowManagerInterface;

/**
 * A class that generated to implement WindowManager class for version
 * differences.
 * 
 */
public class WindowManagerFactory {

	private static IWindowManagerInterface mInterface = null;

	public static IWindowManagerInterface get() {
		// Only the first call reads the flag, so a later change in FeatureUtil.supportSem() does
		// not swap the cached implementation.
		if (mInterface == null) {
			if (FeatureUtil.supportSem()) {
				mInterface = new com.samsung.wearable.app.watchmanager.plugin.selibrary.windowmanager.WindowManager();
			} else {
				mInterface = new com.samsung.wearable.app.watchmanager.plugin.sdllibrary.windowmanager.WindowManager();
			}
		}
		return mInterface;
	}
}
