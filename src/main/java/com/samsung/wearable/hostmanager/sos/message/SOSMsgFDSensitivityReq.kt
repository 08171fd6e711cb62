/*
 * Fall detection sensitivity request with a fixed id and isResponse false; status is a mutable Int
 * that starts at 1.
 */
package com.samsung.wearable.hostmanager.sos.message

import com.samsung.wearable.hostmanager.constant.SOSConstants

/*
 * Fall Detection Sensitivity sos message
 */
class SOSMsgFDSensitivityReq {
    val msgId: SOSConstants.SOSMsgId = SOSConstants.SOSMsgId.MGR_FD_SENSITIVITY_MODE
    val isResponse: Boolean = false
    var status: Int = 1
}
