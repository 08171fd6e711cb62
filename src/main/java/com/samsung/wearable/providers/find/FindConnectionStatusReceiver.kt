/*
 * Logs the action of each received broadcast and returns early when CommonUtils.isSamsungDevice()
 * is false; otherwise onReceive ends after logging.
 */
package com.samsung.wearable.providers.find

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.wearable.providers.find.utils.FindLog
import com.samsung.wearable.providers.utils.CommonUtils

class FindConnectionStatusReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        FindLog.i(TAG, "onReceive action ${intent.action}")

        if (!CommonUtils.isSamsungDevice()) {
            FindLog.i(TAG, "THIS IS NOT SAMSUNG DEVICE SO RETURNING")
            return
        }
    }

    companion object {
        private const val TAG = "FindConnectionStatusReceiver"
        private const val KEY_CONNECTION_STATUS = "connection_status"
        private const val KEY_DEVICE_ADDRESS = "device_address"
        /**
         * This key has the same string as KEY_DEVICE_ADDRESS, so both constants name one extra.
         */
        private const val KEY_OOBE_FINISHED_DEVICE_ADDRESS = "device_address"
    }
}
