/*
 * Sets a device's SS count-down status optimistically. It stores and announces the new value, then
 * sends it to the peer. A failed send restores and re-announces the value that was stored
 * beforehand. On failure, listeners therefore get two notifications, the new value followed by the
 * old one, and on success only one.
 */
package com.samsung.wearable.hostmanager.sos.manager.commands.changes

import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack
import com.samsung.wearable.hostmanager.sos.SOSCommand
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2

class SOSChangeSSCountDownStatusCommand(
    private val sosService: SOSService,
    private val deviceId: String,
    private val status: Boolean
) : SOSCommand {

    override fun execute() {
        sosI2("[$TAG] execute: [$deviceId][$status]")
        // This is captured before the overwrite below, so the failure callback has the prior value
        // to restore; reordering these lines would lose it.
        val oldStatus = sosService.preferences.getSSCountDownStatus(deviceId)
        sosService.preferences.storeSSCountDownStatus(deviceId, status)
        sosService.callbacks.notifySSCountDownStatusChanged(deviceId, status)

        sosService.messageSender.sendSSCountdownStatusReq(
            deviceId,
            status,
            object : OnSuccessCallBack {
                override fun onMessageSendSuccessful() {
                    sosI("[$TAG] sendSSCountdownStatusReq onMessageSendSuccessful()")
                }
            },
            object : OnFailedCallBack {
                override fun onMessageSendFailed() {
                    sosE("[$TAG] sendSSCountdownStatusReq onMessageSendFailed()")
                    handelMessageSendingFailed(oldStatus)
                }
            }
        )
    }

    /**
     * Restores the pre-change value in preferences, then notifies, keeping the same
     * write-then-notify order that execute uses.
     */
    private fun handelMessageSendingFailed(oldStatus: Boolean) {
        sosService.preferences.storeSSCountDownStatus(deviceId, oldStatus)
        sosService.callbacks.notifySSCountDownStatusChanged(deviceId, oldStatus)
    }

    companion object {
        private const val TAG = "SOSChangeSSCountDownStatusCommand"
    }
}
