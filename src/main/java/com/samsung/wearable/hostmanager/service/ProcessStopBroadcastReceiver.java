/*
 * Registers a receiver for a single stop action and kills the current process when that broadcast
 * arrives. registerBroadcastReceiver records a process name, which is used only in logs, and
 * registers the receiver with a sender permission. On Android 13 and later it passes
 * RECEIVER_EXPORTED, a constant that exists only from that level.
 */
package com.samsung.wearable.hostmanager.service;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

public class ProcessStopBroadcastReceiver {

	static final String TAG = "ProcessStopBroadcastReceiver";
	/**
	 * Empty until registerBroadcastReceiver runs; read only for the receive log.
	 */
	private static String processName = "";

	public static String getProcessName() {
		return processName;
	}

	@SuppressLint("LongLogTag")
	public static void registerBroadcastReceiver(Context context, String name) {
		try {
			Log.d(TAG, "registerBroadcastReceiver() - " + name);
			// Stored before registration, so the name is kept even if registering throws.
			processName = name;
			IntentFilter filters = new IntentFilter();
			filters.addAction("com.samsung.android.hostmanager.connection.ACTION_STOP_PROCESS_FOR_ENABLE_DISABLE");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				// Senders must hold the given permission for their broadcast to be delivered; the
				// null handler means onReceive runs on the main thread.
				context.registerReceiver(stopBroadCastReceiver, filters,
						"com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
						null, Context.RECEIVER_EXPORTED);
			} else {
				context.registerReceiver(stopBroadCastReceiver, filters,
						"com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
						null);
			}
		} catch (Exception e) {
			// Registration failures are only logged, so the caller cannot tell whether the
			// receiver is active.
			Log.e(TAG, "registerBroadcastReceiver() : " + e);
			e.printStackTrace();
		}
	}

	// Kills the current process when the stop action is received
	private static BroadcastReceiver stopBroadCastReceiver = new BroadcastReceiver() {

		@Override
		@SuppressLint("LongLogTag")
		public void onReceive(Context context, Intent intent) {
			// The action is not checked here; the filter already limits delivery to the single
			// stop action.
			Log.w(TAG,
					"onReceive - " + intent.getAction() + " : "
							+ getProcessName() + " - "
							+ android.os.Process.myPid());
			// Killing its own pid ends the process, so no code after this line can be relied on to
			// run.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	};
}
