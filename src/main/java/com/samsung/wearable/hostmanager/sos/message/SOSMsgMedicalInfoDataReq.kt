package com.samsung.wearable.hostmanager.sos.message

import com.samsung.wearable.hostmanager.constant.SOSConstants

/*
 * Medical Info Data sos message
 */
class SOSMsgMedicalInfoDataReq {
    /**
     * Id-only message with no further rows in the packet table.
     */
    val msgId: SOSConstants.SOSMsgId = SOSConstants.SOSMsgId.MGR_SOS_MEDICALINFO
}
