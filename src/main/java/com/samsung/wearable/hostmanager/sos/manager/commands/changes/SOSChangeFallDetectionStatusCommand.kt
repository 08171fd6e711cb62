/*
 * Sets a device's fall-detection status optimistically. It stores and announces the new value
 * first, then sends it to the peer. If the send fails, it restores and re-announces the value read
 * before the change. Listeners may therefore see two notifications on failure: the new value, then
 * the old one.
 */
package com.samsung.wearable.hostmanager.sos.manager.commands.changes

import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack
import com.samsung.wearable.hostmanager.sos.SOSCommand
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2

class SOSChangeFallDetectionStatusCommand(
    private val sosService: SOSService,
    private val deviceId: String,
    private val status: Boolean
) : SOSCommand {

    override fun execute() {
        sosI2("[$TAG] execute: [$deviceId][$status]")
        // This must be read before the store below, so the failure callback can roll back to it;
        // reading it afterwards would capture the new value and make the rollback a no-op.
        val oldStatus = sosService.preferences.getSOSFallsDetectStatus(deviceId)
        sosService.preferences.storeSOSFallsDetectStatus(deviceId, status)
        sosService.callbacks.notifySOSDetectFallStatusChanged(deviceId, status)

        sosService.messageSender.sendDetectFallMsgReq(
            deviceId,
            status,
            object : OnSuccessCallBack {
                override fun onMessageSendSuccessful() {
                    sosI("[$TAG] sendDetectFallMsgReq onMessageSendSuccessful()")
                }
            },
            object : OnFailedCallBack {
                override fun onMessageSendFailed() {
                    sosE("[$TAG] sendDetectFallMsgReq onMessageSendFailed()")
                    handelMessageSendingFailed(oldStatus)
                }
            }
        )
    }

    /**
     * The rollback mirrors execute: it writes preferences first, then notifies callbacks with the
     * restored value.
     */
    private fun handelMessageSendingFailed(oldStatus: Boolean) {
        sosService.preferences.storeSOSFallsDetectStatus(deviceId, oldStatus)
        sosService.callbacks.notifySOSDetectFallStatusChanged(deviceId, oldStatus)
    }

    companion object {
        private const val TAG = "SOSChangeFallDetectionStatusCommand"
    }
}
