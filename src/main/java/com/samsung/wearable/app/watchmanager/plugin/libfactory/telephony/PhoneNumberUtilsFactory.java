/*
 * Lazily builds one PhoneNumberUtilsInterface, held in sInterface. It is the selibrary
 * PhoneNumberUtils when FeatureUtil.supportSem() is true and the sdllibrary PhoneNumberUtils
 * otherwise.
 */
package com.samsung.wearable.app.watchmanager.plugin.libfactory.telephony;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.telephony.PhoneNumberUtilsInterface;
import com.samsung.wearable.app.watchmanager.plugin.selibrary.telephony.PhoneNumberUtils;

public class PhoneNumberUtilsFactory {
	private static PhoneNumberUtilsInterface sInterface;
	public static PhoneNumberUtilsInterface get() {
		// After the first call the field is non-null, so every later call returns that same
		// instance.
		if(sInterface == null) {
			if(FeatureUtil.supportSem()) {
				sInterface = new PhoneNumberUtils();
			} else {
				sInterface = new com.samsung.wearable.app.watchmanager.plugin.sdllibrary.telephony.PhoneNumberUtils();
			}
		}
		return sInterface;
	}
}
