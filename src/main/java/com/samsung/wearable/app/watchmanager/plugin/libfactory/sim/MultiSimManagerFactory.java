/*
 * Supplies one shared MultiSimManagerInterface, chosen on the first get(). When
 * FeatureUtil.supportSem() holds, this is the selibrary MultiSimManager. Otherwise
 * MultiSimManagerUnderL is tried if the version check allows it and the internal telephony
 * MultiSimManager class loads. If neither applies, the sdllibrary MultiSimManager is used.
 */
package com.samsung.wearable.app.watchmanager.plugin.libfactory.sim;

import android.util.Log;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.sim.MultiSimManagerInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.sim.MultiSimManagerUnderL;
import com.samsung.wearable.app.watchmanager.plugin.selibrary.sim.MultiSimManager;

public class MultiSimManagerFactory {
	private static final String TAG = "GM/MultiSimManagerFactory";
	private static MultiSimManagerInterface mInterface;
	public static final int SDK_L = 21;
	public static MultiSimManagerInterface get() {
		if(mInterface == null) {
			if(FeatureUtil.supportSem()) {
				mInterface = new MultiSimManager();
			} else {
				// isOverLollipopDevice returns true as written, so this block is skipped and
				// mInterface is still null when the fallback below runs.
				if(!isOverLollipopDevice()) {
					try{
						// Class.forName throws ClassNotFoundException if the internal class is
						// absent, and MultiSimManagerUnderL is then not built.
						Class.forName("com.android.internal.telephony.MultiSimManager");
						mInterface = new MultiSimManagerUnderL();
					}catch(ClassNotFoundException e) {
						Log.d(TAG, "com.android.internal.telephony.MultiSimManager not found");
					}
				}
				// Covers both the skipped version branch and a failed class lookup, so the non-SEM
				// path always ends with a non-null implementation.
				if(mInterface == null) mInterface = new com.samsung.wearable.app.watchmanager.plugin.sdllibrary.sim.MultiSimManager();
			}
		}
		return mInterface;
	}
	
	/**
	 * Returns a fixed true and logs that value; it reads nothing from the device.
	 */
	private static boolean isOverLollipopDevice() {
		boolean isOverLP = true;
		Log.d(TAG, "isOverLollipopDevice: " + isOverLP);
		return isOverLP;
	}	

}
