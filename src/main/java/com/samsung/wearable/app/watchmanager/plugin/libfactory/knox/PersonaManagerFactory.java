/*
 * Builds one PersonalManagerInterface on the first call to get() and returns it from then on.
 * FeatureUtil.supportSem() picks the selibrary PersonalManager when true and the sdllibrary
 * PersonalManager when false.
 */
package com.samsung.wearable.app.watchmanager.plugin.libfactory.knox;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.knox.PersonalManagerInterface;
import com.samsung.wearable.app.watchmanager.plugin.selibrary.knox.PersonalManager;

public class PersonaManagerFactory {
	/**
	 * Only get() assigns this private field, so once it is set the same object is returned for the
	 * rest of the process.
	 */
	private static PersonalManagerInterface mInterface;
	public static PersonalManagerInterface get() {
		if(mInterface == null) {
			if(FeatureUtil.supportSem()) {
				mInterface = new PersonalManager();
			} else {
				mInterface = new com.samsung.wearable.app.watchmanager.plugin.sdllibrary.knox.PersonalManager();
			}
		}
		return mInterface;
	}
	

}
