/*
 * Sets a device's when-to-detect-fall setting, an integer, optimistically. It stores the new value
 * and announces it through the FD settings callback, then sends it to the peer. A failed send
 * restores and re-announces the value read before the change. The success path only logs.
 */
package com.samsung.wearable.hostmanager.sos.manager.commands.changes

import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack
import com.samsung.wearable.hostmanager.sos.SOSCommand
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2

class SOSChangeWhenToDetectFallCommand(
    private val sosService: SOSService,
    private val deviceId: String,
    private val status: Int
) : SOSCommand {

    override fun execute() {
        sosI2("[$TAG] execute: [$deviceId][$status]")
        // The prior value is captured before the store so that the failure path can restore it.
        // For example, with stored 1 and requested 2, a failed send writes 1 back and notifies
        // listeners with 1.
        val oldStatus = sosService.preferences.getWhenToDetectFallStatus(deviceId)
        sosService.preferences.storeWhenToDetectFallStatus(deviceId, status)
        sosService.callbacks.notifySOSFDSettingsStatusChanged(deviceId, status)

        sosService.messageSender.sendFDWhenToDetectFallReq(
            deviceId,
            status,
            object : OnSuccessCallBack {
                override fun onMessageSendSuccessful() {
                    sosI("[$TAG] sendFDWhenToDetectFallReq onMessageSendSuccessful()")
                }
            },
            object : OnFailedCallBack {
                override fun onMessageSendFailed() {
                    sosE("[$TAG] sendFDWhenToDetectFallReq onMessageSendFailed()")
                    handelMessageSendingFailed(oldStatus)
                }
            }
        )
    }

    /**
     * Rolls back by writing the captured integer and then notifying, the same order as the
     * optimistic update in execute.
     */
    private fun handelMessageSendingFailed(oldStatus: Int) {
        sosService.preferences.storeWhenToDetectFallStatus(deviceId, oldStatus)
        sosService.callbacks.notifySOSFDSettingsStatusChanged(deviceId, oldStatus)
    }

    companion object {
        private const val TAG = "SOSChangeWhenToDetectFallCommand"
    }
}
