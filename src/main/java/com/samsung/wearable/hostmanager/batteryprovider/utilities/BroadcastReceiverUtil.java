/*
 * Registers and unregisters broadcast receivers and records the registration state on the receiver
 * itself. register builds an IntentFilter and lets the receiver fill it. Once the registration
 * call returns, it stores the Context and sets the flag. unregister relies on those fields, so it
 * does nothing for a receiver that has not been through register. Failures in either call are
 * logged and swallowed rather than thrown.
 */
package com.samsung.wearable.hostmanager.batteryprovider.utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.samsung.wearable.hostmanager.log.Log;

public class BroadcastReceiverUtil {

    private static final String TAG = "BP-BroadcastReceiverUtil";

    /**
     * Subclasses add their actions to the empty filter passed to setIntentFilter; only this
     * utility writes the two fields.
     */
    public static abstract class Receiver extends BroadcastReceiver {

        protected boolean registered = false;
        protected Context context = null;

        public abstract void setIntentFilter(IntentFilter filter);
    };

    public static void register(Context context, Receiver receiver) {
        try {
            IntentFilter filter = new IntentFilter();
            receiver.setIntentFilter(filter);
            // From Android 13 on, registration needs an explicit export flag, and
            // RECEIVER_EXPORTED lets broadcasts from other apps reach the receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(
                        receiver,
                        filter,
                        null,
                        null,
                        Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
            receiver.context = context;
            receiver.registered = true;
        }
        catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, "register() : Exception : " + e);
        }
    }

    public static void unregister(Receiver receiver) {
        try {
            if (receiver.registered) {
                receiver.context.unregisterReceiver(receiver);
                receiver.context = null;
                receiver.registered = false;
            }
        }
        catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, "unregister() : Exception : " + e);
        }
    }
};
