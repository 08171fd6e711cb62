package com.samsung.wearable.bandplugin.activity.notification.manage.voicesearch

/**
 * Notification search listener interface.
 */
interface NotificationVoiceInputSearchListener {
    /**
     * Notify string result from voice input search
     */
    fun onVoiceInputReceived(stringSpeechInput: String?)
}
