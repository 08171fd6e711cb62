/*
 * Send-SOS request; unlike the other message classes here, its msgId and isResponse are var, so
 * callers can reassign them.
 */
package com.samsung.wearable.hostmanager.sos.message

import com.samsung.wearable.hostmanager.constant.SOSConstants

/*
 * send sos message
 */
class SOSMsgSendSosReq {
    var msgId: SOSConstants.SOSMsgId = SOSConstants.SOSMsgId.MGR_SEND_SOS
    var isResponse: Boolean = false
    var sendSosStatus: Boolean = false
}
