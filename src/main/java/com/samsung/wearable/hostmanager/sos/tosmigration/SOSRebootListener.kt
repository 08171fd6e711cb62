/*
 * Runs the SOS contact migration whenever this receiver gets a broadcast. It passes isAppUpgraded
 * as false, so a notification appears only when the ESharing status allows it.
 */
package com.samsung.wearable.hostmanager.sos.tosmigration

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SOSRebootListener : BroadcastReceiver() {

    private val log = SOSMigrationLogger("SOSRebootListener")

    private fun onPhoneRestarted(context: Context?) {
        if(context != null){
            val mig: SOSEmergencyMigrator =
                SOSEmergencyMigrator(context)
            // start migration
            val status = mig.startMigration(false)
            log.i("emergency migration status = $status")
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        log.i("onBroadcastReceived: action = ${intent?.action}")
            // The intent's action is only logged, never checked, so any broadcast delivered to
            // this receiver starts a migration.
            onPhoneRestarted(context)
    }

}
