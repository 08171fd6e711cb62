/*
 * Forwards listener hint requests to the given NotificationListenerService and logs them. Every
 * other method returns a fixed result without touching its arguments: null for the lists, false
 * for the list and hint updates, and true for the blocked-package check.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.notificationmanager;

import android.content.Context;
import android.service.notification.NotificationListenerService;
import android.util.Log;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.notificationmanager.NotificationManagerInterface;

import java.util.List;

public class NotificationManager implements NotificationManagerInterface{
    private String TAG= "GW_Noti-NotificationManager[SDL]";

    public void updateHintStateUsingSystemAPI(NotificationListenerService mNotiListener, int Hint_Value){
	Log.i(TAG, "updateHintStateUsingSystemAPI - hint: " + Hint_Value);
	// A null listener only logs an error; no exception reaches the caller and no hint is applied.
	if (mNotiListener != null) {
	    mNotiListener.requestListenerHints(Hint_Value);
	} else {
	    Log.e(TAG,"updateHintStateUsingSystemAPI - listener is null, so can not set Hint Status");
	}
    }

    public boolean requestListenerHintsForSamsungAboveROS(Context context, int Hint_Value) {
	return false;
    }

    public List<String> getExceptionContacts(Context context) {
	return null;
    }

    public List<String> getWearableAppList(Context context, int userId) {
	return null;
    }

    public boolean setWearableAppList(Context context, int userId, List<String> value) {
	return false;
    }

    public boolean addWearableAppToList(Context context, int userId, String value) {
	return false;
    }

    public boolean semIsNotificationsBlockedForPackage(Context context, int userId, String pkg) {
	// Every package is reported as blocked, whatever the user id or package name.
	return true;
    }

    public boolean removeWearableAppFromList(Context context, int userId, String value) {
	return false;
    }
}
