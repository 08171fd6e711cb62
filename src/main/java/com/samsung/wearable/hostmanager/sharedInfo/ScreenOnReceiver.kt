package com.samsung.wearable.hostmanager.sharedInfo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Class to accept SCREEN_ON broadcasts
 */
class ScreenOnReceiver : BroadcastReceiver() {
    /**
     * onReceive of Broadcast receiver
     * @param context receiver context
     * @param intent received intent
     */
    override fun onReceive(context: Context, intent: Intent) {
        if (Intent.ACTION_SCREEN_ON == intent.action) {
            SharedInfoLog.i(TAG, "[ScreenOnReceiver] Screen On.")
            try {
                // Unregisters itself on the first screen-on, so it handles a single event;
                // unregistering a receiver that is not registered throws, hence the catch.
                context.unregisterReceiver(this)
            } catch (e: Exception) {
                SharedInfoLog.e(TAG, "[ScreenOnReceiver] Exception on ScreenOnReceiver : " + e.message)
            }
        }
    }

    companion object {
        private const val TAG = "ScreenOnReceiver"
    }
}
