/*
 * Names shared by the quick message code: template and settings file names, a directory name,
 * shared preference file names and keys, and two integer codes, QUICK_RESPONSE = 1 and CALL_REJECT
 * = 2. The constants live in a companion object, so callers read them through the class without
 * creating an instance.
 */
package com.samsung.wearable.hostmanager.quickMessage

class QMConstant {

    companion object {
        const val callRejectMessageFileName = "CallRejectMessageTemplates.txt"
        const val quickMessageFileName = "QuickMessageTemplates.txt"
        const val quickMessageSettingsFileName = "QuickMessageSettings.txt"
        const val QUICK_RESPONSE = 1
        const val CALL_REJECT = 2
        const val QUICK_MESSAGE_DIR = "QuickMessage"
        const val QUICK_RESPONSE_SHARED_PREFS = "fit3_quick_response_shared_prefs"
        const val QUICK_RESPONSE_SWITCH = "fit3_quick_response_switch"
        const val QUICK_RESPONSE_SWITCH_KEY = "QuickResponseSwitchStatus"
        const val SHARED_PREFERENCE_FILE_NAME =
            "quickMessage.SHARED_PREF_FILE"
        const val SHARED_PREF_KEY_QUICK_RESPONSE_SYNC_STATUS =
            "SHARED_PREF_KEY_QUICK_RESPONSE_SYNC_STATUS"
    }
}
