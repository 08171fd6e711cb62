/*
 * Battery status request with a fixed MGR_SOS_BATTERY_STATUS id and isResponse false; status is a
 * mutable Int that starts at 5.
 */
package com.samsung.wearable.hostmanager.sos.message

import com.samsung.wearable.hostmanager.constant.SOSConstants

/*
 * Battery sos message
 */
class SOSMsgBatteryStatusReq {
    val msgId: SOSConstants.SOSMsgId = SOSConstants.SOSMsgId.MGR_SOS_BATTERY_STATUS
    val isResponse: Boolean = false
    var status: Int = 5
}
