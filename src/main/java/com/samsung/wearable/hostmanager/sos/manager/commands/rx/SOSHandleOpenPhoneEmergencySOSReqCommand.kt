/*
 * Handles a connected device's request to open the phone's emergency settings screen. execute
 * first asks messageSender to send the response, with callbacks that only log the outcome. It then
 * starts the activity in a coroutine on the service's coroutineScope. The response is requested
 * before the screen is opened and does not depend on it, so the device gets a reply even when the
 * launch fails. Launch errors are caught, logged and printed, and never reach the caller.
 */
package com.samsung.wearable.hostmanager.sos.manager.commands.rx

import android.content.Intent
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack
import com.samsung.wearable.hostmanager.sos.SOSCommand
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SOSHandleOpenPhoneEmergencySOSReqCommand(private val sosService: SOSService, private val deviceId: String): SOSCommand {
    companion object {
        private const val TAG = "SOSHandlePhoneSOSOpenReqCommand"
    }

    private fun tryToOpenPhoneEmergencySOS() {
        // The catch covers any Exception from building or starting the intent, such as the target
        // component being absent, so a failed launch never escapes the coroutine.
        try {
            sosI("[$TAG] tryToOpenPhoneEmergencySOS: called")
            val i = Intent()
            i.setClassName("com.samsung.android.emergency","com.samsung.android.emergency.settings.ui.EmergencySettingsActivity")
            // NEW_TASK lets startActivity run from a context that is not an activity. CLEAR_TASK
            // clears whatever was already in the target task, so the screen opens fresh.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            this.sosService.context.startActivity(i)
        } catch (e: Exception) {
            sosE("[$TAG] problem occurs while opening phone's Emergency SOS")
            e.printStackTrace()
        }
    }

    override fun execute() {
        sosI2("[$TAG] execute: [$deviceId]")

        sosService.messageSender.sendOpenPhoneEmergencySOSRes(deviceId,
            object: OnSuccessCallBack {
                override fun onMessageSendSuccessful() {
                    sosI("[$TAG] sendOpenPhoneEmergencySOSRes onMessageSendSuccessful()")
                }
            },
            object:OnFailedCallBack {
                override fun onMessageSendFailed() {
                    sosE("[$TAG] sendOpenPhoneEmergencySOSRes onMessageSendFailed()")
                }
            })

        // Dispatchers.Default runs the launch off the caller's thread, and execute returns without
        // waiting for it.
        sosService.coroutineScope.launch(Dispatchers.Default) {
            tryToOpenPhoneEmergencySOS()
        }
    }
}
