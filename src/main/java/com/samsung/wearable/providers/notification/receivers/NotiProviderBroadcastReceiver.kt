/*
 * Keeps one shared receiver that listens for a single missed-call removal action and passes each
 * matching broadcast to NotiRemoveProcessManager. getInstance creates the instance or returns the
 * existing one. registerReceiver then attaches it to the stored context. unregisterReceiver
 * detaches it and clears the shared reference, so the next getInstance builds a new receiver.
 */
package com.samsung.wearable.providers.notification.receivers

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.samsung.wearable.hostmanager.notification.util.NSHMLog
import com.samsung.wearable.providers.notification.log.NSLog
import com.samsung.wearable.providers.notification.process.NotiRemoveProcessManager

class NotiProviderBroadcastReceiver private constructor(private val context: Context?) :
    BroadcastReceiver() {
    private val TAG = "NotiProviderBroadcastReceiver"
    /**
     * Matches only the action that onReceive checks, so after registration no other action should
     * arrive here.
     */
    private val intentFilter = IntentFilter("com.samsung.accessory.goproviders.sanotificationservice.ACTION_REMOVE_MISSED_CALL_NOTI_FOR_NON_SAMSUNG")

    override fun onReceive(context: Context?, intent: Intent?) {
        NSLog.i(TAG, "onReceive", "action: ${intent?.action}")
        // A null intent or any other action is logged and then ignored.
        when (intent?.action) {
            "com.samsung.accessory.goproviders.sanotificationservice.ACTION_REMOVE_MISSED_CALL_NOTI_FOR_NON_SAMSUNG" -> {
                NotiRemoveProcessManager.processMissedCallNotiRemoveRequest()
            }
        }
    }

    @SuppressLint("WrongConstant")
    fun registerReceiver() {
        if (context != null) {
            NSHMLog.i(TAG, "registerReceiver", "called")
            // RECEIVER_EXPORTED lets broadcasts sent by other apps reach this receiver.
            context.registerReceiver(
                this,
                intentFilter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            NSHMLog.e(TAG, "registerReceiver", "context is null, could not register")
        }
    }

    fun unregisterReceiver() {
        NSHMLog.i(TAG, "unregisterReceiver")
        // If context is null, nothing is unregistered, but INSTANCE is still cleared on the next
        // line.
        context?.unregisterReceiver(this)
        INSTANCE = null
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var INSTANCE: NotiProviderBroadcastReceiver? = null

        /**
         * The lock with a second null check keeps concurrent first calls from creating two
         * receivers; once one exists, the context passed to later calls is ignored.
         */
        fun getInstance(context: Context): NotiProviderBroadcastReceiver {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: NotiProviderBroadcastReceiver(
                    context
                ).also { INSTANCE = it }
            }
        }
    }
}
