/*
 * Turns sleep broadcasts into sleep-status messages. Only an intent whose message extra is
 * sleep_request is handled, and its status extra of start or stop becomes EXTRA_VALUE_ON or
 * EXTRA_VALUE_OFF.
 */
package com.samsung.wearable.providers.runestone.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.samsung.wearable.providers.runestone.utils.MessageUtil

class SleepMessageBroadcastReceiver : BroadcastReceiver() {

    private val TAG = "SleepMessageBroadcastReceiver"
    private val EXTRA_KEY_MESSAGE = "message"
    private val EXTRA_KEY_STATUS = "status"
    private val EXTRA_VALUE_SLEEP_REQUEST = "sleep_request"
    private val EXTRA_VALUE_START = "start"
    private val EXTRA_VALUE_STOP = "stop"

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            Log.e(TAG, "context or intent is null")
            return
        }

        Log.i(TAG, "onReceive : $intent")

        // With the constant on the left, a missing extra compares as unequal instead of throwing;
        // any other message, or any status other than start or stop, sends nothing.
        if (EXTRA_VALUE_SLEEP_REQUEST == intent.getStringExtra(EXTRA_KEY_MESSAGE)) {
            val status = intent.getStringExtra(EXTRA_KEY_STATUS)
            if (status != null) {
                if (EXTRA_VALUE_START == status)
                    MessageUtil.sendSleepMessageToRunestoneApp(context, MessageUtil.EXTRA_VALUE_ON)
                else if (EXTRA_VALUE_STOP == status)
                    MessageUtil.sendSleepMessageToRunestoneApp(context, MessageUtil.EXTRA_VALUE_OFF)
            }
        }
    }

}
