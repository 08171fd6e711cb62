/*
 * Restores SOS settings from a backed-up preference file by sending them to the device and, only
 * once that send succeeds, storing and announcing them locally. startRestore reads contacts, send
 * status, fall detection, countdown status and sensitivity through the base-class getters into one
 * SOSMsgRestoreDataReq. The success callback passes that same message to
 * handelMessageSendingSuccess, while a failed send is only logged and changes nothing.
 */
package com.samsung.wearable.hostmanager.sos.manager.bnr.restore

import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.SOSUtils
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.message.SOSMsgRestoreDataReq
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import java.io.File

class SOSRestoreHelperV1(private val sosService: SOSService, private val deviceId: String) : SOSRestoreHelperApi(sosService.context) {

    override fun startRestore(inputFile: File) {
        sosI("[SOSRestoreHelperV1] startRestore inputFile: [$inputFile]")

        val restoreDataMsg = SOSMsgRestoreDataReq()
        val filePath = inputFile.absolutePath
        // get elements node as list
        val nodeList = getElementNodesAsList(filePath)

        // get sosContacts from xml data
        restoreDataMsg.contact = getSosContactList(nodeList).toTypedArray()
        restoreDataMsg.sendSos = getSendSosStatus(nodeList)
        restoreDataMsg.fallDetection = getFallDetectionStatus(nodeList)
        restoreDataMsg.ssCountDownStatus = getSendSosesCountDownStatus(nodeList)
        restoreDataMsg.detectFallSensitivityMode = getFallDetectionSensitivityStatus(nodeList)
        restoreDataMsg.isContactEmpty = restoreDataMsg.contact.isNotEmpty()
        // Permission is checked at restore time and sent along with the restored settings.
        restoreDataMsg.isPermissionGranted = SOSUtils().hasSOSPermission(sosService.context)

        // The request, and any storage that follows it, is addressed to the deviceId given to this
        // helper's constructor.
        sosService.messageSender.sendSOSRestoreReq(deviceId, restoreDataMsg, object : OnSuccessCallBack {
            override fun onMessageSendSuccessful() {
                sosI("[SOSRestoreHelperV1] sendSOSRestoreReq onMessageSendSuccessful()")
                handelMessageSendingSuccess(restoreDataMsg)
            }
        }, object : OnFailedCallBack {
            override fun onMessageSendFailed() {
                sosE("[SOSRestoreHelperV1] sendSOSRestoreReq onMessageSendFailed()")
            }
        })
    }

    /**
     * Stores and notifies the same five values that were sent, all keyed by deviceId.
     */
    fun handelMessageSendingSuccess(restoreData: SOSMsgRestoreDataReq) {
        // publish the new settings to all the listeners.

        sosService.coroutineScope.launch(Dispatchers.IO) {
            with(sosService.preferences) {
                // store the restored settings
                storeSOSSendSosStatus(deviceId, restoreData.sendSos)
                storeSSCountDownStatus(deviceId, restoreData.ssCountDownStatus)
                storeSOSFallsDetectStatus(deviceId, restoreData.fallDetection)
                storeWhenToDetectFallStatus(deviceId, restoreData.detectFallSensitivityMode)

                storeSOSEmergencyContactList(deviceId, restoreData.contact.toList())
            }
        }

        // Callbacks fire right away on the calling thread, so a listener may run before the
        // launched writes have finished.
        sosService.callbacks.run {
            notifySOSSendSosesStatusChanged(deviceId, restoreData.sendSos)
            notifySOSDetectFallStatusChanged(deviceId, restoreData.fallDetection)
            notifySSCountDownStatusChanged(deviceId, restoreData.ssCountDownStatus)
            notifySOSFDSettingsStatusChanged(deviceId, restoreData.detectFallSensitivityMode)
            notifySOSEmergencyContactListChanged(deviceId, restoreData.contact.toList())
        }
    }

    companion object {
        private const val TAG = "SOSRestoreHelperV1"
    }
}
