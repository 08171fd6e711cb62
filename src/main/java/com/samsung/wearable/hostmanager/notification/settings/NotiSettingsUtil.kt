/*
 * Answers notification-sync questions by combining the current settings that NotificationManager
 * holds for CommonUtil's device id with live phone and band state.
 * willNotiSyncAsPerCurrentNotiSetings gathers four inputs: phone activity, the
 * show-while-using-phone flag, the band's worn state from NotificationData and the wrist-detection
 * status from SettingManager. It then requires both private checks to pass. The other functions
 * are independent lookups: the mute flag, the phone's interruption filter, a vendor and SDK check,
 * and a copied map of apps of one type.
 */
package com.samsung.wearable.hostmanager.notification.settings

import android.content.Context
import android.os.Build
import android.text.TextUtils
import cj.SettingManager
import com.samsung.wearable.hostmanager.aidl.NotificationApp
import com.samsung.wearable.hostmanager.aidl.NotificationSettings
import com.samsung.wearable.hostmanager.notification.NotificationManager
import com.samsung.wearable.hostmanager.notification.util.Utils
import com.samsung.wearable.providers.notification.data.NotificationData
import com.samsung.wearable.providers.notification.log.NSLog
import com.samsung.wearable.providers.notification.util.CommonUtil
import java.util.ConcurrentModificationException
import java.util.concurrent.ConcurrentHashMap

object NotiSettingsUtil {

    private val TAG = "NotiSettingsUtil"
    /**
     * Zero, the same value the shared-preference helper returns for an unset hint state.
     */
    const val HINT_STATE_UNMUTE = 0

    /**
     * Fails only for showWhileUsingPhone false with the phone active. For example, (active=true,
     * show=false) gives false, while (true, true) and (false, false) give true.
     */
    private fun willNotiSyncAsPerCurrentShowNotiOnPhoneSettings(
        isPhoneActive: Boolean,
        showWhileUsingPhone: Boolean
    ): Boolean {
        if (!showWhileUsingPhone && isPhoneActive) {
            NSLog.i(
                TAG, "willNotiSyncAsPerCurrentShowNotiOnPhoneSettings",
                "noti will not sync because phone is active, so do not mute"
            )
            return false
        }
        return true
    }

    /**
     * Fails only when wrist detection is on and the band is not worn. With detection off, the worn
     * state is ignored.
     */
    private fun willNotiSyncAsPerCurrentBandWearingStateSettings(
        isBandInWornState: Boolean,
        isWristDetectionOn: Boolean
    ): Boolean {
        if (isWristDetectionOn && !isBandInWornState) {
            NSLog.i(
                TAG, "willNotiSyncAsPerCurrentBandWearingStateSettings",
                "noti will not sync because band is not in worn state, so do not mute"
            )
            return false
        }
        return true
    }

    /*
     * Returns True if the show while using phone setting is turned on
     */
    fun getShowNotiWhileUsingPhoneSettingsValue(): Boolean {
        // A null id and a null settings object both yield false, so an unknown device behaves as
        // if the option were off.
        val deviceId = CommonUtil.getDeviceId();
        if (deviceId != null) {
            val notiSettings: NotificationSettings? =
                NotificationManager.getInstance(deviceId).notificationSettings
            if (notiSettings != null) {
                return notiSettings.showWhileUsingPhone
            }
        } else {
            NSLog.e(
                TAG, "getShowNotiWhileUsingPhoneSettingsValue",
                "deviceId is null, so return false"
            )
        }
        return false
    }

    /*
     * Returns True if Mute on Phone is turned on
     */
    fun getMuteOnPhoneSettingsValue(): Boolean {
        // Same fallback as above: false when the id or the settings are unavailable.
        val deviceId = CommonUtil.getDeviceId()
        if (deviceId != null) {
            val notiSettings: NotificationSettings? =
                NotificationManager.getInstance(deviceId).notificationSettings
            if (notiSettings != null) {
                return notiSettings.muteNotiOnPhone
            }
        } else {
            NSLog.e(TAG, "getMuteOnPhoneStatus", "deviceId is null, so return false")
        }
        return false
    }

    /*
     * Returns True if incoming noti should be synced as per set noti settings
     */
    fun willNotiSyncAsPerCurrentNotiSetings(): Boolean {
        val notiData = NotificationData.getInstance()
        val isPhoneActive = CommonUtil.isPhoneActive()
        val showWhileUsingPhone = getShowNotiWhileUsingPhoneSettingsValue()
        val isBandInWornState = notiData.isBandOnHand
        val isWristDetectionOn = SettingManager.getWristDetectionStatus()
        NSLog.i(
            TAG, "willNotiSyncAsPerCurrentNotiSetings",
            "isPhoneActive: $isPhoneActive showWhileUsingPhone: $showWhileUsingPhone" +
                    " isBandInWornState: $isBandInWornState isWristDetectionOn: $isWristDetectionOn"
        )

        // The && short-circuits, so the wear check and its log are skipped when the phone check
        // already fails. All inputs are still read up front.
        if (willNotiSyncAsPerCurrentShowNotiOnPhoneSettings(isPhoneActive, showWhileUsingPhone) &&
            willNotiSyncAsPerCurrentBandWearingStateSettings(
                isBandInWornState,
                isWristDetectionOn
            )
        ) {
            NSLog.i(TAG, "willNotiSyncAsPerCurrentNotiSetings",
                    "noti will sync with band as per noti settings")
            return true
        }
        return false
    }

    /*
     * Returns True if the phone's interruption filter is anything other than
     * INTERRUPTION_FILTER_ALL.
     */
    fun isDndModeEnabledOnPhone(context: Context): Boolean {
        var isEnabled = false;
        try {
            val notificationManager =
                context?.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
            val currentInterruptionFilter = notificationManager!!.getCurrentInterruptionFilter()
            // Every filter other than INTERRUPTION_FILTER_ALL, such as priority-only, alarms-only
            // or none, counts as DND being on.
            if (currentInterruptionFilter != android.app.NotificationManager.INTERRUPTION_FILTER_ALL) {
                isEnabled = true
            }
            NSLog.i(
                TAG, "isDndModeEnabledOnPhone",
                "currentInterruptionFilter: $currentInterruptionFilter insEnabled: $isEnabled"
            )
        } catch (e: Exception) {
            // Any failure, such as the service cast not succeeding, leaves the result false.
            NSLog.e(
                TAG, "isDndModeEnabledOnPhone",
                "exception: ${e.message}, returns false"
            )
        }
        return isEnabled
    }

    /**
     * Returns true when Utils' vendor check fails or when the SDK level is below
     * Build.VERSION_CODES.S (API 31). Only a device passing the vendor check and running S or
     * later yields false.
     */
    fun isNonSamsungPhoneOrBelowSOS(): Boolean {
        if (!Utils.isSamsungDevice()) {
            NSLog.i(TAG, "isNonSamsungPhoneOrBelowSOS", "nonSamsung device, returning true")
            return true
        }
        val deviceVersion = Build.VERSION.SDK_INT
        if (deviceVersion < Build.VERSION_CODES.S) {
            NSLog.i(
                TAG, "isNonSamsungPhoneOrBelowSOS", "device OS: $deviceVersion " +
                        "which is below S OS, " + "returns true"
            )
            return true
        }
        NSLog.i(TAG, "isNonSamsungPhoneOrBelowSOS", "returning false")
        return false
    }

    fun getMapOfAppsByAppType(appType: Int):
            ConcurrentHashMap<NotificationApp.Key, NotificationApp>? {
        val deviceId = CommonUtil.getDeviceId()
        if (!TextUtils.isEmpty(deviceId)) {
            try {
                // The map itself is new, so changes the caller makes to it do not alter
                // NotificationManager's map. The NotificationApp objects inside it are the same
                // instances.
                val map = ConcurrentHashMap<NotificationApp.Key, NotificationApp>()
                map.putAll(NotificationManager.getInstance(deviceId).getAppMapBasedOnAppType(appType))
                // An empty result is reported as null, the same as an empty device id or a
                // ConcurrentModificationException, so callers cannot tell these cases apart.
                if (map.size > 0) {
                    NSLog.i(
                        TAG, "getMapOfAppsByAppType",
                        "returns map size: ${map.size} for appType: $appType"
                    )
                    return map
                }
                NSLog.e(
                    TAG, "getMapOfAppsByAppType",
                    "map is empty for appType: $appType"
                )
                return null
            } catch (e: ConcurrentModificationException) {
                // Raised if the source map is modified while putAll iterates it. The function then
                // falls through to return null.
                NSLog.e(
                    TAG, "getMapOfAppsByAppType",
                    "exception is occurred: ${e.message}"
                )
            }
        } else {
            NSLog.e(TAG, "getMapOfAppsByAppType", "DeviceId is null, returning null map")
        }
        return null
    }
}
