/*
 * Emergency-triggered request with a fixed id and isResponse false; callers set userInteraction,
 * which starts false, and reason, a Byte that starts at the EMERGENCY_SOS parameter value.
 */
package com.samsung.wearable.hostmanager.sos.message

import com.samsung.wearable.hostmanager.constant.SOSConstants

/*
 * Emergency Triggered sos message
 */
class SOSMsgEmergencyTriggeredReq {
    val msgId: SOSConstants.SOSMsgId = SOSConstants.SOSMsgId.MGR_EMERGENCY_TRIGGERED
    val isResponse: Boolean = false
    var userInteraction: Boolean = false
    var reason: Byte = SOSConstants.SOSReqMsgParamValue.EMERGENCY_SOS.byte
}
