package com.samsung.wearable.hostmanager.sos.message

import com.samsung.wearable.hostmanager.aidl.sos.SOSContact
import com.samsung.wearable.hostmanager.constant.SOSConstants

/*
 * sos restore data message
 */
class SOSMsgRestoreDataReq {
    /**
     * The id has the MSR_ prefix, and SOSPacketInfo maps it to the MGR_SOS_RESTORE_DATA table.
     */
    val msgId: SOSConstants.SOSMsgId = SOSConstants.SOSMsgId.MSR_SOS_RESTORE_DATA

    var sendSos = false // mean this data enable or disable on wearable
    var fallDetection = false // mean this data enable or disable on wearable
    var ssCountDownStatus = false // mean must ssCountDown or not
    var contact : Array<SOSContact> = arrayOf() //mean contact number list
    var isPermissionGranted = false // mean this permission allow or disable on mobile
    var detectFallSensitivityMode = 1
    /**
     * Not computed from contact, so set it together with contact to keep the two in agreement.
     */
    var isContactEmpty = true // mean this contact is empty or not
}
