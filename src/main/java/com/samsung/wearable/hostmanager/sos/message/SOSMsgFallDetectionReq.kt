/*
 * Fall detection request with a fixed id and isResponse false; fdStatus is its one settable flag
 * and starts false.
 */
package com.samsung.wearable.hostmanager.sos.message

import com.samsung.wearable.hostmanager.constant.SOSConstants

/*
 * Fall Detection sos message
 */
class SOSMsgFallDetectionReq {
    val msgId: SOSConstants.SOSMsgId = SOSConstants.SOSMsgId.MGR_FALL_DETECTION
    val isResponse: Boolean = false
    var fdStatus: Boolean = false
}
