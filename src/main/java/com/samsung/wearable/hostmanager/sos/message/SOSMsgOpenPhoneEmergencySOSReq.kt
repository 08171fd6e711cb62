package com.samsung.wearable.hostmanager.sos.message

import com.samsung.wearable.hostmanager.constant.SOSConstants

/*
 * Open phone emergency SOS sos message
 */
class SOSMsgOpenPhoneEmergencySOSReq {
    /**
     * Carries nothing but its id; the packet table has a single row for it.
     */
    val msgId: SOSConstants.SOSMsgId = SOSConstants.SOSMsgId.MGR_SOS_OPENPHONEEMERGENCYSOS
}
