/*
 * Holds the broadcast action that SingleSmsSender listens on for SMS sent results.
 */
package com.samsung.wearable.hostmanager.sos.smscontroller.constants

object SosSmsConst {

    const val SMS_SENT_INTENT_FILTER_KEY = "com.samsung.android.waterplugin.sos.sms.sent.intent"
}
