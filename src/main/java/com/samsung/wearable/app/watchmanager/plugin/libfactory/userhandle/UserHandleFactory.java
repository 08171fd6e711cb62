/*
 * Creates one UserHandleInterface on the first get() and reuses it. FeatureUtil.supportSem() picks
 * the selibrary UserHandle when true and the sdllibrary UserHandle when false.
 */
package com.samsung.wearable.app.watchmanager.plugin.libfactory.userhandle;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.userhandle.UserHandleInterface;
import com.samsung.wearable.app.watchmanager.plugin.selibrary.userhandle.UserHandle;

public class UserHandleFactory {
	private static UserHandleInterface mInterface;
	public static UserHandleInterface get() {
		// The SEM check runs only on this first pass; the field is never cleared afterwards.
		if(mInterface == null) {
			if(FeatureUtil.supportSem()) {
				mInterface = new UserHandle();
			} else {
				mInterface = new com.samsung.wearable.app.watchmanager.plugin.sdllibrary.userhandle.UserHandle();
			}
		}
		return mInterface;		
	}	
}
