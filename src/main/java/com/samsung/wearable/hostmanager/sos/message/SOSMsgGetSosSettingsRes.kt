/*
 * Response for MGR_GET_SOS_SETTINGS, marked isResponse true; its settable fields start with SOS
 * and fall detection on, sensitivity mode and version at 1, countdown off and trigger status at 0.
 */
package com.samsung.wearable.hostmanager.sos.message

import com.samsung.wearable.hostmanager.constant.SOSConstants

/*
 * sos get sos settings message
 */
class SOSMsgGetSosSettingsRes {
    val msgId: SOSConstants.SOSMsgId = SOSConstants.SOSMsgId.MGR_GET_SOS_SETTINGS
    val isResponse: Boolean = true
    var sendSOSStatus = true
    var fallDetectionStatus = true
    var fdSensitivityMode: Int = 1
    var sosVersion: Int = 1
    var ssCountdownStatus : Boolean = false
    var sosTriggerStatus : Int = 0
}
