/*
 * Forwards each non-null broadcast Intent to the intent event handler held by the
 * SAPConnectionController singleton, so the work runs on that handler's looper rather than inside
 * onReceive.
 */
package com.samsung.wearable.hostmanager.connectionmanager.eventhandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.samsung.wearable.hostmanager.connectionmanager.SAPConnectionController;

public class ConnectionBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "ConnectionBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // Message.obtain takes a pooled Message, and what stays 0 because IntentEventHandler
            // dispatches on the intent's action.
            Message message = Message.obtain();
            message.obj = intent;

            SAPConnectionController.getInstance(context).getIntentEventHandler().sendMessage(message);
        }
    }
}
