/*
 * Reacts to two broadcasts and ignores any other action, including a null intent, whose action is
 * null. On the SAP connection status action, status 1 makes a new NotiSAPInitializer and starts
 * the SAP service, while status 0 is only logged. On the band reset action, the notification
 * database is cleared on an IO coroutine, so onReceive returns before the clearing ends.
 */
package com.samsung.wearable.hostmanager.notification.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.wearable.hostmanager.notification.util.NotiSAPInitializer
import com.samsung.wearable.providers.notification.log.NSLog
import com.samsung.wearable.providers.notification.util.NotiUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotiConnectionStateReceiver : BroadcastReceiver() {

    val TAG: String = "NotiConnectionStateReceiver"
    val SAP_STATUS_ACTION: String = "samsung.watchmanager.intent.action.SAP_CONNECTION_STATUS"
    var SAP_DISCONNECTED: Int = 0
        private set
    val SAP_CONNECTED: Int = 1
    val BAND_RESET_ACTION: String = "com.samsung.android.app.watchmanager.ResetBand"
    override fun onReceive(context: Context?, intent: Intent?) {
        NSLog.i(TAG, "onReceive ")
        val action = intent?.action
        if (action == SAP_STATUS_ACTION) {
            NSLog.i(TAG, "SAP_STATUS_ACTION")
            // The non-null assertion holds because the action matched, which requires a non-null
            // intent. A missing extra defaults to 0, which equals SAP_DISCONNECTED, so an absent
            // status is handled as a disconnect.
            val status = intent!!.getIntExtra("sap_status_key", 0)
            NSLog.i(TAG, "status: $status")
            if (status == SAP_CONNECTED) {
                NSLog.i(TAG, "SAP_CONNECTED")
                // A fresh initializer is built for each connected broadcast; no instance is kept
                // between calls.
                val notiSapInitializer = NotiSAPInitializer()
                notiSapInitializer.initializeSapService()
            } else if (status == SAP_DISCONNECTED) {
                NSLog.i(TAG, "SAP_DISCONNECTED")
                // currently not requires more handling for SAP_DISCONNECTED
            }
        }else if(action == BAND_RESET_ACTION) {
            NSLog.i(TAG, "onReceive BAND_RESET_ACTION")
            // A new scope is created for each broadcast and is not tied to the receiver's
            // lifetime.
            CoroutineScope(Dispatchers.IO).launch {
                NotiUtil.clearDatabase()
            }
        }
    }
}
