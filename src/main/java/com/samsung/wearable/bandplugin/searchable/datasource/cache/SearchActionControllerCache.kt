/*
 * Caches per-device watch settings and statuses fetched from the host manager for search actions.
 * Each getter fetches once and then serves the stored value. Each reset method clears one field so
 * the next get re-queries, typically after that setting changes. The deviceId is fixed at
 * construction and used only for the notification, auto-backup and SOS queries. The display, sound
 * and advanced-feature requests carry no device id.
 */
package com.samsung.wearable.bandplugin.searchable.datasource.cache

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.NSHostManager
import com.samsung.wearable.bandplugin.activity.backuprestore.BNRUtil
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.hostmanager.aidl.AdvancedFeatures
import com.samsung.wearable.hostmanager.aidl.DisplaySetting
import com.samsung.wearable.hostmanager.aidl.NotificationSettings
import com.samsung.wearable.hostmanager.aidl.SoundSetting
import com.samsung.wearable.hostmanager.constant.SOSConstants

class SearchActionControllerCache(private val deviceId: String) {
    /**
     * Null in any field means not fetched yet or cleared by its reset method.
     */
    private var sendSOSesStatus: Boolean? = null
    private var isAutoBackupOn: Boolean? = null
    private var displaySettings: DisplaySetting? = null
    private var soundSettings: SoundSetting? = null
    private var notificationSettings: NotificationSettings? = null
    private var hardFallDetectionStatus: Boolean? = null
    private var advancedFeatures: AdvancedFeatures? = null

    init {
        SearchLog.d(TAG, "init() deviceId: $deviceId")
    }

    fun resetIsAutoBackupOn() {
        SearchLog.d(TAG, "resetIsAutoBackupOn() enter.")
        isAutoBackupOn = null
    }

    fun resetDisplaySettings() {
        SearchLog.d(TAG, "resetDisplaySettings() enter.")
        displaySettings = null
    }

    fun resetNotificationSettings() {
        SearchLog.d(TAG, "resetNotificationSettings() enter.")
        notificationSettings = null
    }

    fun resetHardFallDetectionStatus() {
        SearchLog.d(TAG, "resetHardFallDetectionStatus() enter.")
        hardFallDetectionStatus = null
    }

    fun resetSendSOSesStatus() {
        SearchLog.d(TAG, "resetSendSOSesStatus() enter.")
        sendSOSesStatus = null
    }

    fun resetSoundSettings() {
        SearchLog.d(TAG, "resetSoundSettings() enter.")
        soundSettings = null
    }

    fun resetAdvancedFeatures() {
        SearchLog.d(TAG, "resetAdvancedFeatures() enter.")
        advancedFeatures = null
    }

    fun getNotificationSettings(): NotificationSettings? {
        // A null answer from the host is returned but not stored, so the next call asks the host
        // again. A non-null answer is kept until resetNotificationSettings.
        if (notificationSettings == null) {
            val notificationManager = NSHostManager.getInstance().getNotificationSettings(deviceId)

            if (notificationManager != null) {
                SearchLog.d(TAG, "getNotificationSettings() value is null.")
                notificationSettings = notificationManager
            } else return null
        }
        return notificationSettings
    }

    fun getDisplaySettings(): DisplaySetting? {
        if (displaySettings == null) {
            // Whatever the host returns is stored, including null, and a null store leads to
            // another host request on the next call.
            displaySettings = HostManagerInterface.getInstance().displaySetting
            SearchLog.d(TAG, "getDisplaySettings() value is null.")
        }
        return displaySettings
    }

    fun getSoundSettings(): SoundSetting? {
        if (soundSettings == null) {
            soundSettings = HostManagerInterface.getInstance().soundSetting
            SearchLog.d(TAG, "getSoundSettings() value is null.")
        }
        return soundSettings
    }

    fun getAdvancedFeatures(): AdvancedFeatures {
        // Fetched once and kept until resetAdvancedFeatures, with no device id in the request.
        return advancedFeatures ?: HostManagerInterface.getInstance().advancedFeatures.also {
            SearchLog.d(TAG, "getAdvancedFeatures() value is null.")
            advancedFeatures = it
        }
    }

    fun getIsAutoBackupOn(): Boolean {
        // Auto-backup status is read through BNRUtil for this cache's deviceId and stored, true or
        // false, until resetIsAutoBackupOn.
        return isAutoBackupOn ?: HostManagerInterface.getInstance()
            .let { hostManagerInterface ->
                BNRUtil.getAutoBackupStatus(hostManagerInterface, deviceId).also {
                    SearchLog.d(TAG, "getIsAutoBackupOn() value is null.")
                    isAutoBackupOn = it
                }
            }
    }

    fun getHardFallDetectionStatus(): Boolean {
        // Same host query as the hard-fall getter in BandSettingsAndConfigurationCache, but stored
        // here per cache instance and cleared by resetHardFallDetectionStatus.
        return hardFallDetectionStatus
            ?: HostManagerInterface.getInstance()
                .getSosData(deviceId, SOSConstants.GetValueReqId.SOSFDDetectFallState.ordinal)
                .boolData.also {
                    SearchLog.d(TAG, "getHardFallDetectionStatus() value is null.")
                    hardFallDetectionStatus = it
                }
    }

    fun getSendSOSesStatus(): Boolean {
        return sendSOSesStatus
            ?: HostManagerInterface.getInstance()
                .getSosData(deviceId, SOSConstants.GetValueReqId.SOSSendSOSStatus.ordinal)
                .boolData.also {
                    SearchLog.d(TAG, "getSendSOSesStatus() value is null.")
                    sendSOSesStatus = it
                }
    }

    companion object {
        private const val TAG = "SearchActionControllerCacheData"
    }
}
