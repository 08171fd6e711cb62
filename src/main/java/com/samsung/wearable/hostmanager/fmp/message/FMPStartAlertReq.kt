/*
 * Parser result for a start-alert request: its id, and isResponse false.
 */
package com.samsung.wearable.hostmanager.fmp.message

import com.samsung.wearable.hostmanager.fmp.FMPConstants

class FMPStartAlertReq {

    var msgId = FMPConstants.FMPMsgId.FIND_MY_PHONE_START_ALERT_REQ

    var isResponse = false
}
