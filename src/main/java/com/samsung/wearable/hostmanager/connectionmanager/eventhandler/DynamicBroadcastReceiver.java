/*
 * Forwards each non-null broadcast Intent to the IntentEventHandler supplied at construction,
 * wrapped as a Message's obj. Unlike ConnectionBroadcastReceiver, it needs no singleton lookup;
 * whoever creates it provides the handler.
 */
package com.samsung.wearable.hostmanager.connectionmanager.eventhandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

public class DynamicBroadcastReceiver extends BroadcastReceiver {
    private final IntentEventHandler mIntentEventHandler;

    public DynamicBroadcastReceiver(IntentEventHandler intentEventHandler) {
        mIntentEventHandler = intentEventHandler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // The Message carries the intent in obj and leaves what at 0, the same shape
            // ConnectionBroadcastReceiver sends.
            Message message = Message.obtain();
            message.obj = intent;

            mIntentEventHandler.sendMessage(message);
        }
    }
}
