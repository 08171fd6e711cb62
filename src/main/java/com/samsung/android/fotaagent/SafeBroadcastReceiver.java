package com.samsung.android.fotaagent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import log.Logger2;

/**
 * A receiver of the update agent: it keeps the intent and its action for handleBroadcast, and a
 * failure there is logged instead of ending the process.
 */
public abstract class SafeBroadcastReceiver extends BroadcastReceiver {
    protected Context context;
    protected Intent intent;
    protected String action;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        this.context = context;
        this.intent = intent;
        this.action = intent.getAction();
        try {
            handleBroadcast();
        } catch (RuntimeException e) {
            Logger2.error("handleBroadcast failed: " + e);
        }
    }

    public abstract void handleBroadcast();
}
