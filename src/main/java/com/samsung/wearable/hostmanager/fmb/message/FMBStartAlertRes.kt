/*
 * Holds a parsed start-alert response; the parser overwrites the default result of 1 and the
 * default reason.
 */
package com.samsung.wearable.hostmanager.fmb.message

import com.samsung.wearable.hostmanager.fmb.FMBConstants

class FMBStartAlertRes  {
    var msgId = FMBConstants.FMBMsgId.FIND_MY_BAND_START_ALERT_RES
    var isResponse = true
    var reason = 0
    var result = 1
}
