/*
 * Holds only the fixed MGR_SOS_EXPOSECONTACTPAGE id, so the message has no other fields.
 */
package com.samsung.wearable.hostmanager.sos.message

import com.samsung.wearable.hostmanager.constant.SOSConstants

/*
 * Expose contact page sos message
 */
class SOSMsgExposeContactPageReq {
    val msgId: SOSConstants.SOSMsgId = SOSConstants.SOSMsgId.MGR_SOS_EXPOSECONTACTPAGE
}
