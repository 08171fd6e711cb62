/*
 * Sends one analytics event for each settings drawer action, all under the page id DRAW0001. Each
 * public method takes no arguments and passes PageId and one LoggingInfo from Event to sendLog, so
 * a new action needs both an Event entry and a matching wrapper.
 */
package com.samsung.wearable.bandplugin.maininfo.drawer.util

object GalaxyWearableSettingsSALog {
    private const val PageId = "DRAW0001"

    fun sendSAAutoUpdateGalaxyWearable() {
        sendLog(PageId, Event.AutoUpdateGalaxyWearable)
    }

    fun sendSALogForAboutGalaxyWearableSettings() {
        sendLog(PageId, Event.AboutGalaxyWearable)
    }

    fun sendSALogForAutoSwitch() {
        sendLog(PageId, Event.AutoSwitch)
    }

    fun sendSALogForContactUs() {
        sendLog(PageId, Event.ContactUs)
    }

    fun sendSALogForNotification() {
        sendLog(PageId, Event.Notifications)
    }

    fun sendSALogForPermissions() {
        sendLog(PageId, Event.Permissions)
    }

    /**
     * Each entry pairs an event id with a readable name, and is passed as is to sendLog.
     */
    object Event {
        val AutoUpdateGalaxyWearable = LoggingInfo("DRAW0108", "Auto Update Galaxy Wearable")
        val AutoSwitch = LoggingInfo("DRAW0005", "Auto switch")
        val Permissions = LoggingInfo("DRAW0103", "Permissions")
        val Notifications = LoggingInfo("DRAW0018", "Notifications")
        val AboutGalaxyWearable = LoggingInfo("DRAW0007", "About Galaxy Wearable")
        val ContactUs = LoggingInfo("DRAW0006", "Contact us")
    }
}
