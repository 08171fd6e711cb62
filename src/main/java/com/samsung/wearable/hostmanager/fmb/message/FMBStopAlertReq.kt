/*
 * Holds a parsed stop-alert request; the parser sets reason from the message.
 */
package com.samsung.wearable.hostmanager.fmb.message

import com.samsung.wearable.hostmanager.fmb.FMBConstants

class FMBStopAlertReq {
    var msgId = FMBConstants.FMBMsgId.FIND_MY_BAND_STOP_ALERT_REQ
    var isResponse = false
    var reason = 0
}
