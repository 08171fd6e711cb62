/*
 * Countdown-status request with a fixed MGR_SEND_SOS_SHOULD_COUNTDOWN id, isResponse false and a
 * Boolean status that starts false.
 */
package com.samsung.wearable.hostmanager.sos.message

import com.samsung.wearable.hostmanager.constant.SOSConstants

/*
 * ssCountdown status message
 */
class SOSMsgSSCountdownStatusReq  {
    val msgId: SOSConstants.SOSMsgId = SOSConstants.SOSMsgId.MGR_SEND_SOS_SHOULD_COUNTDOWN
    val isResponse: Boolean = false
    var status: Boolean = false
}
