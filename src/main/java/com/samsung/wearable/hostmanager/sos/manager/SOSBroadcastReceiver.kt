/*
 * Routes broadcasts to their handlers. One action starts periodic location updates, one stops
 * them, and one handles a click on the SOS migration notification. Each of these three actions
 * maps to exactly one call, and any other action is only logged as an error. SOSManager registers
 * one instance of this receiver with a filter that lists exactly these three actions.
 */
package com.samsung.wearable.hostmanager.sos.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.samsung.wearable.hostmanager.service.IUHostManager
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.tosmigration.SOSNotiClickListener

/*
* Broadcast receiver class for SOS Schedule changing start and stop
*
* */
class SOSBroadcastReceiver : BroadcastReceiver() {
    private val mTag = "SOSBroadcastReceiver"
    override fun onReceive(context: Context, intent: Intent) {
        sosI("$mTag onReceive: ${intent.action}")
        // Actions are matched as exact strings, so a null or misspelled action falls through to
        // the else branch.
        when (intent.action) {
            "android.intent.action.GET_PERIODIC_LOCATION_UPDATE" -> {
                // Start Scheduler!
                IUHostManager.getInstance().getPeriodicLocationUpdate()
            }

            "android.intent.action.STOP_PERIODIC_LOCATION_UPDATE" -> {
                // Stop Scheduler!
                IUHostManager.getInstance().stopPeriodicLocationUpdate()
            }

            "android.intent.action.CLICK_NOTI_SOS_MIGRATION" -> {
                SOSNotiClickListener().onNotificationClicked(context)
            }

            else -> {
                sosE("$mTag unknown action received [${intent.action}]")
            }
        }
    }
}
