/*
 * Sets a device's send-SOS status optimistically. It stores and announces the new value, then
 * sends it to the peer. A failed send restores and re-announces the value stored before the
 * change. On failure, listeners see the new value, then the old one, and the success path only
 * logs.
 */
package com.samsung.wearable.hostmanager.sos.manager.commands.changes

import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack
import com.samsung.wearable.hostmanager.sos.SOSCommand
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2

class SOSChangeSendSOSStatusCommand(
    private val sosService: SOSService,
    private val deviceId: String,
    private val status: Boolean
) : SOSCommand {

    override fun execute() {
        sosI2("[$TAG] execute: [$deviceId][$status]")
        // The prior value is read before the store below so that the failure callback can roll
        // back to it; reading it later would return the new status.
        val oldStatus = sosService.preferences.getSOSSendSosStatus(deviceId)
        sosService.preferences.storeSOSSendSosStatus(deviceId, status)
        sosService.callbacks.notifySOSSendSosesStatusChanged(deviceId, status)

        sosService.messageSender.sendSendSOSMsgReq(
            deviceId,
            status,
            object : OnSuccessCallBack {
                override fun onMessageSendSuccessful() {
                    sosI("[$TAG] sendSendSOSMsgReq onMessageSendSuccessful()")
                }
            },
            object : OnFailedCallBack {
                override fun onMessageSendFailed() {
                    sosE("[$TAG] sendSendSOSMsgReq onMessageSendFailed()")
                    handelMessageSendingFailed(oldStatus)
                }
            }
        )
    }

    /**
     * Undoes the optimistic update by storing the prior status and notifying listeners of it, in
     * the same order as execute.
     */
    private fun handelMessageSendingFailed(oldStatus: Boolean) {
        sosService.preferences.storeSOSSendSosStatus(deviceId, oldStatus)
        sosService.callbacks.notifySOSSendSosesStatusChanged(deviceId, oldStatus)
    }

    companion object {
        private const val TAG = "SOSChangeSendSOSStatusCommand"
    }
}
