package com.samsung.wearable.bandplugin.activity.notification.salogging

import android.content.Context
import com.samsung.wearable.bandplugin.activity.notification.salogging.NotificationLoggingConstants.AdvancedSettings
import com.samsung.wearable.bandplugin.activity.notification.salogging.NotificationLoggingConstants.ManageNotifications
import com.samsung.wearable.bandplugin.activity.notification.salogging.NotificationLoggingConstants.NotificationMain
import com.samsung.wearable.bandplugin.activity.notification.salogging.NotificationLoggingConstants.ShowPhoneNoti
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.aidl.NotificationSettings
import java.util.HashMap

/**
 * Class to handle the logic for all things Samsung Analytics related.
 */
object NotificationLoggingUtils {

    /**
     * Create a SA Log (Event) with the given page ID and event data
     */
    fun sendSALog(pageId: String, info: NotificationLoggingConstants.LoggingInfo) {
        sendLog(pageId, info)
    }

    /**
     * Create a SA Log (Event) with Switch toggle data with the given page ID and event data
     */
    fun sendSALog(pageId: String, info: NotificationLoggingConstants.LoggingInfo, switch: Boolean) {
        // Adds a "Switch" dimension of "On" or "Off", so this overload always sends a non-empty
        // dimension map.
        val dimensions = getSwitchCustomDimension(switch)
        sendLog(pageId, info, dimensions)
    }

    /**
     * Retrieve a HashMap containing a custom dimension for a switch toggle
     */
    private fun getSwitchCustomDimension(switch: Boolean): HashMap<String, String> {
        val dimensions = HashMap<String, String>()
        val switchString = if (switch) "On" else "Off"
        dimensions["Switch"] = switchString
        return dimensions
    }

    /**
     * Create a SA Log for entering the given screen
     */
    fun sendSALogForEnterScreen(screenId: String) {
        // Screen-entry logs carry only the screen id, with no event id or name.
        SALogUtil.insertSALog(screenId)
    }

    /**
     * Create a SA Log (Event) with a custom dimension for the selected apps filter
     */
    fun sendSALogForFilter(selection: Int) {
        // Selections 1 to 4 map to "B" to "E". Any other value, including 0 and negatives, falls
        // back to "A". For example, selection 2 logs ViewBy=C.
        val filter = when (selection) {
            1 -> "B"
            2 -> "C"
            3 -> "D"
            4 -> "E"
            else -> "A"
        }
        val dimensions = HashMap<String, String>()
        dimensions["ViewBy"] = filter
        val pageId = ManageNotifications.PAGE_ID
        val info = ManageNotifications.Event.SPINNER_APPS_FILTER

        sendLog(pageId, info, dimensions)
    }

    /**
     * SA Log data (Event) with a custom dimension for opening an app's notification details
     */
    fun sendAppNotificationDetailLog(appName: String) {
        val dimensions = HashMap<String, String>()
        dimensions["App"] = appName

        val pageId = ManageNotifications.PAGE_ID
        val info = ManageNotifications.Event.APP_NOTIFICATIONS_DETAILS
        sendLog(pageId, info, dimensions)
    }

    /**
     * SA Log data (Event) generated that is triggered from the show phone noti bottomsheet
     */
    fun sendShowPhoneNotiLog(showPhone: Boolean) {
        val dimensions = HashMap<String, String>().apply {
                // true maps to "EvenWhenPhoneInUse" and false to "WhenPhoneNotInUse".
                put("Set", if (showPhone) "EvenWhenPhoneInUse" else "WhenPhoneNotInUse")
        }
        sendLog(ShowPhoneNoti.PAGE_ID, ShowPhoneNoti.Event.SHOW_PHONE_NOTI_ON_WATCH, dimensions)
    }

    /**
     * SA Log data (Event) generated that is triggered from the manage notifications screen
     */
    fun sendAppNotificationSwitchLog(pageId: String, appName: String, showNoti: Boolean) {
        // The page id comes from the caller, but the event is always APP_NOTIFICATIONS_SWITCH.
        val dimensions = HashMap<String, String>().apply {
            put("App", appName)
            put("Switch", if (showNoti) "On" else "Off")
        }
        sendLog(pageId, ManageNotifications.Event.APP_NOTIFICATIONS_SWITCH, dimensions)
    }

    /**
     * Generic SA Logging call to help reduce boilerplate separated for custom/non-custom dimensions
     */
    private fun sendLog(
        pageId: String,
        info: NotificationLoggingConstants.LoggingInfo,
        customDimension: HashMap<String, String> = HashMap()
    ) {
        // An empty map goes to the three-argument overload, so SALogUtil never receives an empty
        // dimension map.
        if (customDimension.isNotEmpty()) {
            SALogUtil.insertSALog(pageId, info.id, info.name, customDimension)
        } else {
            SALogUtil.insertSALog(pageId, info.id, info.name)
        }
    }

    /**
     * Generate status logs
     */
    fun saveSettingsStatusLog(context: Context, settings: NotificationSettings) {
        // apply brings the Status members into scope. That makes SHOW_PHONE_NOTIFICATIONS here
        // mean the NOTIS id and not the Event one with the same name.
        NotificationMain.Status.apply {
            setStatusLog(context, SHOW_PHONE_NOTIFICATIONS.id, settings.showWhileUsingPhone)
            setStatusLog(context, MUTE_NOTI_ON_PHONE.id, settings.muteNotiOnPhone)
            setStatusLog(context, SYNC_DND_SWITCH.id, settings.isSyncDNDOnOff)
        }

        // Same scoping applies here: these names resolve to AdvancedSettings.Status, not
        // AdvancedSettings.Event.
        AdvancedSettings.Status.apply {
            setStatusLog(context, SHOW_INDICATOR.id, settings.indicationOnoff)
            setStatusLog(context, SHOW_DETAILS.id, settings.showWithDetails)
            setStatusLog(context, TURN_ON_SCREEN.id, settings.screenOnoff)
            setStatusLog(context, TURN_ON_FOR_NEW_APP.id, settings.turnOnForNewApps)
        }
    }

    /**
     * Log the status of a settings switch
     */
    fun setStatusLog(context: Context, key: String, switch: Boolean) {
        // Status values are stored as "1"/"0", unlike event dimensions, which use "On"/"Off".
        val value = if (switch) "1" else "0"
        SALogUtil.registerPrefDetailSALog(context, key, value)
    }

    /**
     * Log the number of apps that are selected to show notifications
     */
    fun setAppsSelectedStatus(context: Context, appsSelected: Int) {
        // The count is stored as its decimal string with no range check, for example 12 becomes
        // "12" and 0 becomes "0".
        SALogUtil.registerPrefDetailSALog(
            context,
            ManageNotifications.Status.APP_TO_SELECT_STATUS.id,
            appsSelected.toString()
        )
    }
}
