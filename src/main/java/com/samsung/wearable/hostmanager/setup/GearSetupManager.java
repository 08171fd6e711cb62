/*
 * Subclass of SetupManager whose constructor passes the device ID to the parent and logs it at
 * info level.
 */
package com.samsung.wearable.hostmanager.setup;

import com.samsung.wearable.hostmanager.utils.Log;

public class GearSetupManager extends SetupManager {

	private static final String TAG="GearSetupManager";

	public GearSetupManager(String deviceId) {
		super(deviceId);
		Log.i(TAG,"GearSetupManager("+deviceId+ ")  No.1 *****************");
	}

}
