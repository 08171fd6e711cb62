/*
 * Keeps one LockPatternInterface, created by the first get() call. The selibrary LockPattern is
 * chosen when FeatureUtil.supportSem() is true, and the sdllibrary LockPattern otherwise.
 */
package com.samsung.wearable.app.watchmanager.plugin.libfactory.settings;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.settings.LockPatternInterface;
import com.samsung.wearable.app.watchmanager.plugin.selibrary.settings.LockPattern;

public class LockPatternFactory {
	private static LockPatternInterface mInterface;
	public static LockPatternInterface get() {
		// After the first call this test is false, and the cached implementation is returned
		// directly.
		if(mInterface == null) {
			if(FeatureUtil.supportSem()) {
				mInterface = new LockPattern();
			} else {
				mInterface = new com.samsung.wearable.app.watchmanager.plugin.sdllibrary.settings.LockPattern();
			}
		}
		return mInterface;
	}	
}
