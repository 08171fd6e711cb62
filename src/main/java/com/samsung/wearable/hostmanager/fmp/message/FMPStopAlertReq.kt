/*
 * Parser result for a stop-alert request: its id, and isResponse false.
 */
package com.samsung.wearable.hostmanager.fmp.message

import com.samsung.wearable.hostmanager.fmp.FMPConstants

class FMPStopAlertReq {

    var msgId = FMPConstants.FMPMsgId.FIND_MY_PHONE_STOP_ALERT_REQ

    var isResponse = false
}
