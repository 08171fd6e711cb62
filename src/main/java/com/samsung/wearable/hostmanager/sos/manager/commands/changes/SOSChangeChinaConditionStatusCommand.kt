/*
 * Sends the secondary-function agreement flag for one device to the peer through the service's
 * message sender. Only after that send reports success does it store the flag in preferences as
 * the device's China third-party condition status. A failed send only logs, so the stored value
 * changes only when a send succeeds.
 */
package com.samsung.wearable.hostmanager.sos.manager.commands.changes

import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack
import com.samsung.wearable.hostmanager.sos.SOSCommand
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2

class SOSChangeChinaConditionStatusCommand(
    private val sosService: SOSService,
    private val deviceId: String,
    private val status: Boolean
) : SOSCommand {

    private val mTag = "SOSChangeChinaConditionStatusCommand"

    override fun execute() {
        sosI2("[$mTag] execute: [$deviceId][$status]")

        sosService.messageSender.sendSecondaryFunAgreementMsgReq(
            deviceId,
            status,
            object : OnSuccessCallBack {
                override fun onMessageSendSuccessful() {
                    sosI("[$mTag] sendSecondaryFunAgreementMsgReq onMessageSendSuccessful()")
                    // The write is deferred to this success callback, so preferences change only
                    // after the request has gone out; moving it before the send would store values
                    // the peer never received.
                    handelMessageSendingSuccess()
                }
            },
            object : OnFailedCallBack {
                override fun onMessageSendFailed() {
                    sosE("[$mTag] sendSecondaryFunAgreementMsgReq onMessageSendFailed()")
                }
            }
        )
    }

    private fun handelMessageSendingSuccess() {
        sosService.preferences.storeChinaThirdPartyConditionStatus(deviceId, status)
    }
}
