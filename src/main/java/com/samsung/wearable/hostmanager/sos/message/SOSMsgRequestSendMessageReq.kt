/*
 * Send-message request with a fixed id and no isResponse field; the text body starts empty and the
 * address list starts as an empty array.
 */
package com.samsung.wearable.hostmanager.sos.message

import com.samsung.wearable.hostmanager.constant.SOSConstants

/*
 * Request send message sos message
 */
class SOSMsgRequestSendMessageReq {
    val msgId: SOSConstants.SOSMsgId = SOSConstants.SOSMsgId.MGR_SEND_MESSAGE
    var textMessage: String = ""
    var addressList: Array<String> = arrayOf()
}
