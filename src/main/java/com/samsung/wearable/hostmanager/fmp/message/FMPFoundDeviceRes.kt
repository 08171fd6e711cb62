/*
 * Carries only the found-device response id, with isResponse true.
 */
package com.samsung.wearable.hostmanager.fmp.message

import com.samsung.wearable.hostmanager.fmp.FMPConstants

class FMPFoundDeviceRes {

    var msgId = FMPConstants.FMPMsgId.FIND_MY_PHONE_FOUND_DEVICE_RES

    var isResponse = true
}
