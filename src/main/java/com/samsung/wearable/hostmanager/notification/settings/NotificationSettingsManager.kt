/*
 * Keeps the wearable's notification settings and the phone-alert mute hint, using sharedPrefHelper
 * for storage and a cached NotificationSettings object. updatePhoneMuteAlertState works out a hint
 * of 2 or 0 in a background coroutine, guarded by a mutex. requestListenerHints then applies it
 * through one of two policies, chosen by a NotiSettingsUtil check: the listener-service policy or
 * the plugin policy. Both policies save the hint as the current hint state. Later bulk or
 * single-app wearable list changes act only on the plugin policy and only while that saved state
 * is 2.
 */
package com.samsung.wearable.hostmanager.notification.settings

import android.content.Context
import android.service.notification.NotificationListenerService

import com.samsung.wearable.app.watchmanager.plugin.libfactory.notificationmanager.NotificationManagerFactory
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.aidl.NotificationApp
import com.samsung.wearable.hostmanager.aidl.NotificationSettings
import com.samsung.wearable.providers.notification.data.NotificationData
import com.samsung.wearable.providers.notification.log.NSLog
import com.samsung.wearable.providers.notification.util.CommonUtil

import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object NotificationSettingsManager {

    /**
     * Scope for the coroutines that updatePhoneMuteAlertState launches; it has no Job tied to any
     * lifecycle, so those coroutines are never cancelled from here.
     */
    private val customScope = CoroutineScope(Dispatchers.Default)
    /**
     * Makes each launched hint update finish its read, compute and request before the next one
     * starts, so overlapping calls cannot interleave their requests.
     */
    private val hintStateMutex = Mutex()
    private val sharedPrefHelper = NotiSettingsSharedPrefHelper()

    @Volatile
    private var notificationSettings: NotificationSettings? = null

    /**
     * Adds the allowed apps of app types 1 and 2 to the wearable app list of each user.
     */
    private fun addAllowedAppsToWearableAppList(context: Context) {
        // Each call returns null when its map is missing or empty, so the null checks below let
        // one type be absent without skipping the other.
        val allowedMobApps = getNotiAllowedAppsFromAppMap(1)
        val allowedWearableApps = getNotiAllowedAppsFromAppMap(2)
        val allowedApps = arrayListOf<NotificationApp>()

        if (!allowedMobApps.isNullOrEmpty()) {
            allowedApps.addAll(allowedMobApps)
        }

        if (!allowedWearableApps.isNullOrEmpty()) {
            allowedApps.addAll(allowedWearableApps)
        }

        if (allowedApps.size > 0) {
            NSLog.i(
                TAG,
                "addAllowedAppsToWearableAppList",
                "Total allowed apps: ${allowedApps.size}"
            )
            // Apps are grouped by user: each user id gets one setWearableAppList call holding only
            // the packages whose app.userId matches. Example: apps for users 0, 0 and 10 with user
            // ids [0, 10] give a two-package call for 0 and a one-package call for 10; a user with
            // no matching apps gets no call.
            for (userId in CommonUtil.getUserIdList(context)) {
                val appList: ArrayList<String> = arrayListOf()
                for (app in allowedApps) {
                    val userIdFromApp = app.userId
                    // The list's user id is converted with toInt to compare against the app's Int
                    // userId; null entries never match.
                    if (userId != null && userId.toInt() == userIdFromApp) {
                        appList.add(CommonUtil.getPackageName(app))
                    }
                }

                if (appList.size > 0) {
                    val isAdded = NotificationManagerFactory.get().setWearableAppList(context, userId, appList)
                    NSLog.i(
                        TAG,
                        "addAllowedAppsToWearableAppList",
                        "adding ${appList.size} allowed for userID ($userId), isAdded: $isAdded"
                    )
                }
            }
        } else {
            NSLog.i(
                TAG,
                "addAllowedAppsToWearableAppList",
                "no allowed apps"
            )
        }
    }

    /**
     * Returns only the marked apps of the given type, or null when the map is null or empty. A
     * non-empty map with no marked apps yields an empty list, not null.
     */
    private fun getNotiAllowedAppsFromAppMap(appType: Int): ArrayList<NotificationApp>? {

        synchronized(Any()) {
            val appMap: ConcurrentHashMap<NotificationApp.Key, NotificationApp>? =
                NotiSettingsUtil.getMapOfAppsByAppType(appType)
            appMap?.let {
                if (it.size > 0) {
                    val allowedApps = arrayListOf<NotificationApp>()
                    for (app in it.values) {
                        // mark is the flag that counts as allowed; unmarked apps are left out of
                        // the wearable list.
                        if (app.mark) {
                            allowedApps.add(app)
                        }
                    }
                    NSLog.i(
                        TAG,
                        "getNotiAllowedAppsFromAppMap",
                        "appType: $appType, allowedApp size: ${allowedApps.size}"
                    )
                    return allowedApps
                }
            }
        }

        return null
    }

    /**
     * Requests the listener hints through the notification listener service and saves the hint state.
     */
    private fun handleMutePolicyForNonSamsungOrBelowSOS(hint : Int) {
        NSLog.i(TAG, "handleMutePolicyForNonSamsungOrBelowSOS", "hint: $hint")

        // When NotificationData or its listener is null, the hint is neither requested nor saved,
        // so the stored hint state keeps its previous value.
        val notiSvcListener: NotificationListenerService? = NotificationData.getInstance()?.notificationListener

        if (notiSvcListener != null) {
            try {
                notiSvcListener.requestListenerHints(hint)
                // Saved only after requestListenerHints returns without throwing; if it throws,
                // the catch below leaves the stored hint unchanged.
                saveCurrentHintStateValue(hint)
            } catch (e : Exception) {
                NSLog.e(TAG, "handleMutePolicyForNonSamsungOrBelowSOS", "Exception occurred")
                e.printStackTrace()
            }
        } else {
            NSLog.e(TAG, "handleMutePolicyForNonSamsungOrBelowSOS", "notiListenerService is null, failed to update hint state")
        }
    }

    /**
     * Requests the listener hints through the notification manager plugin and, when muting,
     * adds the allowed apps to the wearable app list.
     */
    private fun handleMutePolicyForSamsungAndAboveROS(hint : Int) {
        NSLog.i(TAG, "handleMutePolicyForSamsungAndAboveROS", "hint: $hint")

        val context = HMApplication.getAppContext()
        // The plugin request returns nothing that is checked, so the hint is saved right after the
        // call; both steps are skipped when the app context is null.
        if (context != null) {
            NotificationManagerFactory.get()
                .requestListenerHintsForSamsungAboveROS(context, hint)
            saveCurrentHintStateValue(hint)
        } else {
            NSLog.i(TAG, "handleMutePolicyForSamsungAndAboveROS", "context is null")
        }

        // Only hint 2 adds apps here; hint 0 does not remove them. This step uses
        // NotificationData's context, so it still runs when the app context above was null.
        if (hint == 2) {
            NSLog.i(TAG, "handleMutePolicyForSamsungAndAboveROS", "Mute is enabled, so update wearableAppList")
            val notiData = NotificationData.getInstance()
            if (notiData != null) {
                val context = notiData.context
                if (context != null) {
                    addAllowedAppsToWearableAppList(context)
                } else {
                    NSLog.e(TAG, "handleMutePolicyForSamsungAndAboveROS", "context is null")
                }
            } else {
                NSLog.e(TAG, "handleMutePolicyForSamsungAndAboveROS", "notificationData is null")
            }
        }
    }

    private fun isMuteNotiAlertOn(): Boolean {
        // Reads the saved hint state, not the live listener; true only when the last saved value
        // is 2.
        val hintValue = getCurrentStateHintValue()
        val return_ = (hintValue == 2)
        NSLog.i(TAG, "isMuteNotiAlertOn", "returns: $return_")
        return return_
    }

    /**
     * Collects every app of types 2 and 1 whether marked or not, so all of them are taken off the
     * wearable list, not just unmarked ones.
     */
    private fun removeNotAllowedAppsFromWearableAppList() {
        val notAllowedApps = arrayListOf<NotificationApp>()

        // collect the apps of app type 2
        val appMapWearable: ConcurrentHashMap<NotificationApp.Key, NotificationApp>? =
            NotiSettingsUtil.getMapOfAppsByAppType(2)
        appMapWearable?.let {
            for (app in it.values) {
                notAllowedApps.add(app)
            }
        }

        // collect the apps of app type 1
        val appMapMobile: ConcurrentHashMap<NotificationApp.Key, NotificationApp>? =
            NotiSettingsUtil.getMapOfAppsByAppType(1)
        appMapMobile?.let {
            for (app in it.values) {
                notAllowedApps.add(app)
            }
        }

        if (notAllowedApps.size > 0) {
            val notiDataInstance = NotificationData.getInstance()
            if (notiDataInstance != null) {
                val context = notiDataInstance.context
                val appCount = notAllowedApps.size

                // Loop through all collected apps & remove them from wearableAppList
                var countOfAppRemoved = 0
                for (appInfo: NotificationApp in notAllowedApps) {
                    // Only removals that report true are counted. Example: 5 collected apps with 4
                    // successes gives appCount 5 against 4 removed, so the error line is logged.
                    val isSuccess = NotificationManagerFactory.get()
                        .removeWearableAppFromList(context, appInfo.userId, CommonUtil.getPackageName(appInfo))
                    if (isSuccess) {
                        countOfAppRemoved += 1
                    }
                }

                if (appCount == countOfAppRemoved) {
                    NSLog.i(TAG, "removeNotAllowedAppsFromWearableAppList", "removed all apps from wearableAppList")
                } else {
                    NSLog.e(TAG, "removeNotAllowedAppsFromWearableAppList", "Not all apps are removed from wearableAppList")
                }
            } else {
                NSLog.e(TAG, "removeNotAllowedAppsFromWearableAppList", "NotificationData is null, henece no context")
            }
        } else {
            NSLog.e(TAG, "removeNotAllowedAppsFromWearableAppList", "NotificationApp list is empty")
        }
    }

    /**
     * @return the result of NotiSettingsUtil.willNotiSyncAsPerCurrentNotiSetings()
     */
    fun shouldMute(): Boolean {
        // Returns the result of willNotiSyncAsPerCurrentNotiSetings unchanged.
        // updatePhoneMuteAlertState combines it with the mute-on-phone setting to choose the hint.
        val return_ = NotiSettingsUtil.willNotiSyncAsPerCurrentNotiSetings()
        NSLog.i(TAG, "shouldMute", "return: $return_")
        return return_
    }

    /**
     * Applies the hint value with the policy that fits the phone.
     * @param hint 2 to mute phone alerts, 0 otherwise
     */
    fun requestListenerHints(hint: Int) {
        NSLog.i(TAG, "requestListenerHints", "hint: $hint")
        // The NotiSettingsUtil check picks the policy: true takes the listener-service path, false
        // the plugin path, which also fills wearable lists when muting.
        if (NotiSettingsUtil.isNonSamsungPhoneOrBelowSOS()) {
            handleMutePolicyForNonSamsungOrBelowSOS(hint)
        } else {
            handleMutePolicyForSamsungAndAboveROS(hint)
        }
    }

    /**
     * Adds the allowed apps to, or removes all apps from, the wearable app list while phone alerts are muted.
     *
     * @param shouldAdd true if apps needs to be added else false
     */
    fun addOrRemovedAppsToWearableAppList(shouldAdd: Boolean) {
        NSLog.i(TAG, "addOrRemovedAppsToWearableAppList", "shouldAdd: $shouldAdd")

        // Bulk changes happen only on the plugin path with a saved hint of 2; otherwise the call
        // does nothing beyond the log above.
        if (!NotiSettingsUtil.isNonSamsungPhoneOrBelowSOS() && isMuteNotiAlertOn()) {
            val notiDataInstance = NotificationData.getInstance()
            if (notiDataInstance != null) {
                val context = notiDataInstance.context
                if (shouldAdd) {
                    addAllowedAppsToWearableAppList(context)
                } else {
                    removeNotAllowedAppsFromWearableAppList()
                }
            } else {
                NSLog.e(TAG, "addOrRemovedAppsToWearableAppList", "NotificationData is null, hence no context is found")
            }
        }
    }

    /**
     * Adds or removes a single app of the given user to or from the wearable app list while phone alerts are muted.
     */
    fun addOrRemoveSingleAppToWearableAppList(packageName: String, userId: Int, shouldAdd: Boolean) {
        // Same guard as the bulk method. The success flag is only logged, so a failed add or
        // remove is not retried or reported to the caller.
        if (!NotiSettingsUtil.isNonSamsungPhoneOrBelowSOS() && isMuteNotiAlertOn())  {
            val isSuccess = if (shouldAdd) {
                NotificationManagerFactory.get().addWearableAppToList(HMApplication.getAppContext(), userId, packageName)
            } else {
                NotificationManagerFactory.get().removeWearableAppFromList(HMApplication.getAppContext(), userId, packageName)
            }
            NSLog.i(TAG, "addOrRemoveSingleAppToWearableAppList", "shouldAdd: $shouldAdd, package: $packageName, userId: $userId, isSuccess: $isSuccess")
        }
    }

    fun saveNotificationSetting(option : Int, value : Boolean) {

        NSLog.i(TAG, "saveNotificationSetting", "settings: $option, name: ${NotiSettingsHmConstant.NotiSettings.toString(option)}, value: $value")

        // Options 1 to 7 each map to one preference. The cached field changes only when the
        // preference write returns true, so a failed write leaves both unchanged. Any other option
        // is only logged. Option 3 goes through setIsSyncDNDOnOff instead of a property.
        when(option) {
            1 -> {
                if (sharedPrefHelper.setShowWhileUsingPhoneSettingsValue(value)) {
                    notificationSettings?.showWhileUsingPhone = value
                }
            }

            2 -> {
                if (sharedPrefHelper.setMuteNotiOnPhoneSettingsValue(value)) {
                    notificationSettings?.muteNotiOnPhone = value
                }
            }

            3 -> {
                if (sharedPrefHelper.setSyncDndWithPhoneSettingsValue(value)) {
                    notificationSettings?.setIsSyncDNDOnOff(value)
                }
            }

            4 -> {
                if (sharedPrefHelper.setNotiIndicatorSettingsValue(value)) {
                    notificationSettings?.indicationOnoff = value
                }
            }

            5 -> {
                if (sharedPrefHelper.setShowWithDetailsSettingsValue(value)) {
                    notificationSettings?.showWithDetails = value
                }
            }

            6 -> {
                if (sharedPrefHelper.setTurnOnScreenSettingsValue(value)) {
                    notificationSettings?.screenOnoff = value
                }
            }

            7 -> {
                if (sharedPrefHelper.setAutoTurnOnNewAppsSettingsValue(value)) {
                    notificationSettings?.turnOnForNewApps = value
                }
            }
        }
    }

    fun getNotificationSettingValue(option : Int) : Boolean {
        // Reads the stored preferences, not the cache; any option outside 1 to 7 gives false.
        val value = when(option) {
            1 -> {
                sharedPrefHelper.getShowWhileUsingPhoneSettingsValue()
            }

            2 -> {
                sharedPrefHelper.getMuteNotiOnPhoneSettingsValue()
            }

            3 -> {
                sharedPrefHelper.getSyncDndWithPhoneSettingsValue()
            }

            4 -> {
                sharedPrefHelper.getNotiIndicatorSettingsValue()
            }

            5 -> {
                sharedPrefHelper.getShowWithDetailsSettingsValue()
            }

            6 -> {
                sharedPrefHelper.getTurnOnScreenSettingsValue()
            }

            7 -> {
                sharedPrefHelper.getAutoTurnOnNewAppsSettingsValue()
            }

            else -> {
                false
            }
        }

        NSLog.i(TAG, "getNotificationSettingValue", "settings: $option, name: ${NotiSettingsHmConstant.NotiSettings.toString(option)}, value:$value")

        return value
    }

    fun getAllNotificationSettingsValue() : NotificationSettings? {
        NSLog.i(TAG, "getAllNotificationSettingsValue")
        // Each call reloads the cache from storage and replaces it with whatever the helper
        // returns, which may be null.
        notificationSettings = sharedPrefHelper.getAllNotificationSettings()
        return notificationSettings
    }

    fun resetToDefaultNotificationSettingsValue() {
        val sharedPrefHelper = sharedPrefHelper
        // Storage is cleared before the defaults are written. If the save then fails, storage
        // stays cleared while the cache keeps its old values.
        sharedPrefHelper.clearAllNotificationSettingsData()

        // Defaults: DND sync, indicator and show-with-details on; show-while-using-phone,
        // mute-on-phone, screen-on and new-app auto-on off.
        val defaultSettings = NotificationSettings()
        defaultSettings.showWhileUsingPhone = false
        defaultSettings.muteNotiOnPhone = false
        defaultSettings.setIsSyncDNDOnOff(true)
        defaultSettings.indicationOnoff = true
        defaultSettings.showWithDetails = true
        defaultSettings.screenOnoff = false
        defaultSettings.turnOnForNewApps = false

        val isSaved = sharedPrefHelper.saveAllNotificationSettings(defaultSettings)
        if (isSaved) {
            notificationSettings = defaultSettings
        }
    }

    fun getBandDndModeValue() : Boolean {
        return sharedPrefHelper.getBandDndModeValue()
    }

    fun saveBandDndModeValue(value: Boolean) {
        // The save result is only logged; callers get no indication of failure.
        val isSaved = sharedPrefHelper.setBandDndModeValue(value)
        NSLog.i(TAG, "saveBandDndModeValue", "value: $value, isSaved: $isSaved")
    }

    fun getLastDndModeUpdatedFrom() : Int {
        return sharedPrefHelper.getDndModeLastUpdatedOn()
    }

    fun saveLastDndModeUpdatedFrom(from : Int) {
        val isSaved = sharedPrefHelper.setDndModeLastUpdatedOn(from)
        NSLog.i(TAG, "saveLastDndModeUpdatedFrom", "from: ${NotiSettingsHmConstant.DndUpdated.toString(from)}, isSaved: $isSaved")
    }

    fun getCurrentStateHintValue() : Int {
        // This stored value is what isMuteNotiAlertOn compares with 2 to gate the wearable list
        // updates.
        return sharedPrefHelper.getCurrentNotiHintState()
    }

    fun saveCurrentHintStateValue(value: Int) {
        val isSaved = sharedPrefHelper.setCurrentNotiHintState(value)
        NSLog.i(TAG, "saveCurrentHintStateValue", "value: $value, isSaved: $isSaved")
    }

    fun updatePhoneMuteAlertState(updateReason: String) {
        // The caller returns before the hint is applied. Calls run one at a time on
        // Dispatchers.Default, each reading the mute setting when it starts.
        customScope.launch {
            hintStateMutex.withLock {
            // The mute setting is read inside the lock, so each queued update sees the value
            // current when it runs, not when it was launched.
            val isMuteNotiSettingsEnabledOnPhone = NotiSettingsUtil.getMuteOnPhoneSettingsValue()
            NSLog.i(TAG, "updatePhoneAlertMuteState", "update reason: $updateReason, is mute settings enabled on phone: $isMuteNotiSettingsEnabledOnPhone")

            val hint: Int =
                if (isMuteNotiSettingsEnabledOnPhone && shouldMute()) {
                    2 // mute phone alerts
                } else {
                    0 // no hint
                }
            requestListenerHints(hint)
            }
        }
    }

    fun deteleAllNotificationSettings() {
        // Only storage is cleared; the cached notificationSettings object is left as it was until
        // it is next loaded or reset.
        val isDeleted = sharedPrefHelper.clearAllNotificationSettingsData()
        NSLog.i(TAG, "deteleAllNotificationSettings", "isDeleted: $isDeleted")
    }

    private const val TAG = "NotificationSettingsManager"
}
