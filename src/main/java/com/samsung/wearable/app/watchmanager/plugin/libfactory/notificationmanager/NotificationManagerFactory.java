/*
 * Gives callers one shared NotificationManagerInterface, created on the first get(). When
 * FeatureUtil.supportSem() is true it is the selibrary NotificationManager; otherwise the non-SEM
 * case is logged and the sdllibrary NotificationManager is used.
 */
package com.samsung.wearable.app.watchmanager.plugin.libfactory.notificationmanager;

import android.util.Log;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.notificationmanager.NotificationManagerInterface;
import com.samsung.wearable.app.watchmanager.plugin.selibrary.notificationmanager.NotificationManager;

public class NotificationManagerFactory {
	/**
	 * Used only by the log line in the non-SEM branch below.
	 */
	private static String TAG = "GW_Noti-NotificationManagerFactory";
	private static NotificationManagerInterface mInterface;
	public static NotificationManagerInterface get() {
		if(mInterface == null) {
			if(FeatureUtil.supportSem()) {
				mInterface = new NotificationManager();
			} else {
				// Written at most once per process, because after the first call mInterface is
				// non-null and this branch is skipped.
				Log.i(TAG, "get() - does not support SEM");
				mInterface = new com.samsung.wearable.app.watchmanager.plugin.sdllibrary.notificationmanager.NotificationManager();
			}
		}
		return mInterface;
	}
}
