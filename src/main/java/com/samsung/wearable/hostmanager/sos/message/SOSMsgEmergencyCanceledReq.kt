/*
 * Carries only the fixed MGR_EMERGENCY_CANCELED id, so the class has no fields for callers to set.
 */
package com.samsung.wearable.hostmanager.sos.message

import com.samsung.wearable.hostmanager.constant.SOSConstants

/*
 * Emergency Canceled sos message
 */
class SOSMsgEmergencyCanceledReq {
    val msgId: SOSConstants.SOSMsgId = SOSConstants.SOSMsgId.MGR_EMERGENCY_CANCELED
}
