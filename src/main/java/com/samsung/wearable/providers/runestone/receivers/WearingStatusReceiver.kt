/*
 * Forwards each wearing-status broadcast as a wearing message, passing the bandWearState integer
 * extra through unchanged.
 */
package com.samsung.wearable.providers.runestone.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.samsung.wearable.providers.runestone.utils.MessageUtil

class WearingStatusReceiver : BroadcastReceiver() {

    private val TAG = "WearingStatusReceiver"
    private val WEARING_STATE = "bandWearState"

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            Log.e(TAG, "context or intent is null")
            return
        }

        Log.i(TAG, "onReceive : $intent")
        // A missing extra reads as 0, and that value is sent like any other state.
        val wearingState = intent.getIntExtra(WEARING_STATE, 0)
        MessageUtil.sendWearingStatusToRunestoneApp(context, wearingState)
    }

}
