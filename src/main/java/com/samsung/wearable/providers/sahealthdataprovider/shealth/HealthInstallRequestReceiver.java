/*
 * Receives the broadcast fired when the user taps the notification posted by SHealthAppMonitor,
 * whose intent names this class explicitly, and passes the request to HealthDataManager's
 * handleHealthInstallRequest.
 */
package com.samsung.wearable.providers.sahealthdataprovider.shealth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.wearable.providers.sahealthdataprovider.HealthDataManager;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;

public class HealthInstallRequestReceiver extends BroadcastReceiver {
	
    private String TAG = HealthInstallRequestReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		WLOG.d(TAG,"onReceive");
		
		HealthDataManager.getInstance(context).handleHealthInstallRequest();
	}

}
