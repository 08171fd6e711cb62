package com.samsung.wearable.hostmanager.sos.manager.commands.rx

import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack
import com.samsung.wearable.hostmanager.sos.SOSCommand
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2
import com.samsung.wearable.hostmanager.sos.message.MedicalInfoData
import com.samsung.wearable.providers.contacts.util.SAMedicalInfoUtil

/**
 * The band asked for the medical information; the phone answers with it.
 */
class SOSHandleMedicalInfoReqCommand(private val sosService: SOSService, private val deviceId: String): SOSCommand {
    companion object {
        private const val TAG = "SOSHandleMedicalInfoReqCommand"
    }

    override fun execute() {
        sosI2("[$TAG] execute [$deviceId]")
        val item = SAMedicalInfoUtil.getMedicalInfoData(sosService.context)
        sosService.messageSender.sendMedicalInfoDataRes(deviceId,
            MedicalInfoData(item.name ?: "", item.medicalConditions ?: "", item.allergies ?: "", item.medication ?: "",
                item.bloodType ?: "", item.medicalNotes ?: "", item.address ?: "", item.organDonor ?: ""),
            object: OnSuccessCallBack {
                override fun onMessageSendSuccessful() {
                    sosI("[$TAG] sendMedicalInfoDataRes onMessageSendSuccessful()")
                }
            },
            object: OnFailedCallBack {
                override fun onMessageSendFailed() {
                    sosE("[$TAG] sendMedicalInfoDataRes onMessageSendFailed()")
                }
            })
    }
}
