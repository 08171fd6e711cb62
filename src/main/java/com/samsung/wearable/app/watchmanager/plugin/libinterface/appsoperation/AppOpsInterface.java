package com.samsung.wearable.app.watchmanager.plugin.libinterface.appsoperation;

import android.app.AppOpsManager;

/**
 * A interface class that generated to implement the AppOps class for version Differences
 *
 */
public interface AppOpsInterface {
	/**
	 * Both methods act on the write-SMS operation for one uid and package name.
	 */
	public void setModeWriteSms(AppOpsManager appOpsManager, int uid, String packageName, int mode);
	public int checkOpWriteSms(AppOpsManager appOpsManager, int uid, String packageName);
}
