/*
 * Registers two broadcast receivers once per process and unregisters them on request: a
 * log-request receiver that only senders holding a named permission can reach, and a receiver for
 * the user-unlocked event. A static flag makes repeated registerReceivers calls do nothing until
 * unregisterReceivers has run. unregisterReceivers likewise does nothing unless registration
 * happened first. On TIRAMISU (API 33) and later, both receivers are registered with
 * RECEIVER_EXPORTED through the overload that takes an export flag.
 */
package com.samsung.wearable.hostmanager.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.samsung.wearable.hostmanager.pm.receiver.PMSMLogReceiver;

/**
 * Broadcast receiver management. It registers or unregisters receivers which produce Intent messages to this application.
 */
public class BroadcastRegister {
    private final static String TAG = BroadcastRegister.class.getSimpleName();

    /**
     * Kept static so that unregisterReceivers can pass the same instance that was registered.
     */
    private static PMSMLogReceiver sLogReceiver;

    /**
     * Shared guard for both methods. It is flipped before the platform calls, so a throw during
     * registration still leaves it true.
     */
    private static boolean isregistered = false;

    /**
     * Adds one action per argument, in order. With no arguments, the filter matches no action.
     */
    private static IntentFilter createIntentFilter(String... names) {
        IntentFilter intentFilter = new IntentFilter();
        for (String name : names)
            intentFilter.addAction(name);
        return intentFilter;
    }

    private static SystemEventReceiver mSysEventReceiver;

    public static void registerReceivers(Context context) {
        Log.d(TAG, "registerReceivers isregistered : " + isregistered);
        if (!isregistered) {
            // Set first so that a second call, even one made while this call is still running,
            // skips registration.
            isregistered = true;
            IntentFilter log = createIntentFilter(PMSMLogReceiver.MGR_SMLOG_REQUEST);
            sLogReceiver = new PMSMLogReceiver();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The permission argument limits delivery to senders that hold it. The null
                // handler means onReceive runs on the main thread.
                context.registerReceiver(sLogReceiver, log, "samsung.permission.wearablelogrequest", null, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(sLogReceiver, log, "samsung.permission.wearablelogrequest", null);
            }


            // Despite its name, this filter matches only ACTION_USER_UNLOCKED.
            IntentFilter moveToBg = createIntentFilter(Intent.ACTION_USER_UNLOCKED);
            mSysEventReceiver = new SystemEventReceiver();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(mSysEventReceiver, moveToBg, null, null, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(mSysEventReceiver, moveToBg);
            }
        }
    }

    public static void unregisterReceivers(Context context) {
        Log.d(TAG, "unregisterReceivers isregistered : " + isregistered);
        if (isregistered) {
            // Cleared before unregistering. With a null context nothing is unregistered, but the
            // flag still reads false afterwards.
            isregistered = false;
            try {
                if (context != null) {
                    // If this call throws, the next line is skipped and the exception is only
                    // printed.
                    context.unregisterReceiver(sLogReceiver);
                    context.unregisterReceiver(mSysEventReceiver);
                }
            } catch (IllegalArgumentException iae) {
                iae.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
