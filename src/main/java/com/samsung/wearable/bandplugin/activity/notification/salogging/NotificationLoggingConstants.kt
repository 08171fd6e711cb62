package com.samsung.wearable.bandplugin.activity.notification.salogging

/**
 * Page IDs name screens or bottomsheets. Event IDs are sent with user actions, and Status IDs are
 * used as keys for stored setting values.
 */
object NotificationLoggingConstants {

    /**
     * Creates a Logging Info object with the provided settings
     * This object contains the Event/Status ID along with the name
     * @param id : Event/Status ID
     * @param name : Event/Status name
     * @returns LoggingInfo - containing the necessary data
     */
    private fun makeInfo(id: String, name: String): LoggingInfo {
        // Every entry goes through here, so the id/name pair always stays together in one
        // LoggingInfo.
        return LoggingInfo(id, name)
    }

    /**
     * Container class to hold SA Logging details for Events and Status updates inside notification settings
     * @param id : Event/Status ID
     * @param name : Event/Status name
     */
    class LoggingInfo(
        val id: String,
        val name: String
    )

    /**
     * SA Logging details belonging to the main screen
     */
    object NotificationMain {
        const val PAGE_ID = "NOTIP100"

        /**
         * Status ids are the keys passed to setStatusLog by saveSettingsStatusLog. Each name
         * carries a "Status_" prefix to tell it apart from the matching event.
         */
        object Status {
            /**
             * Nested objects initialise lazily, so these LoggingInfo values are built on first
             * access to Status.
             */
            val SHOW_PHONE_NOTIFICATIONS = makeInfo("NOTIS1001", "Status_Show phone noti on watch")
            val MUTE_NOTI_ON_PHONE = makeInfo("NOTIS1002", "Status_Mute noti on phone")
            val SYNC_DND_SWITCH = makeInfo("NOTIS1006", "Status_Sync DND switch")
        }

        object Event {
            val APP_NOTIFICATIONS = makeInfo("NOTIE1005", "App notification list")
            val ADVANCED_NOTIFICATION_SETTINGS = makeInfo("NOTIE1008", "Advanced settings")
            val SHOW_PHONE_NOTIFICATIONS = makeInfo("NOTIE1001", "Show phone noti on watch")
            val MUTE_NOTI_ON_PHONE = makeInfo("NOTIE1002", "Mute noti on phone")
            val SYNC_DND_DETAILS = makeInfo("NOTIE1006", "Sync DND details")
            val SYNC_DND_SWITCH = makeInfo("NOTIE1007", "Sync DND switch")
            val RELATED_LINK = makeInfo("NOTIE1009", "Related link")
            val SEARCH = makeInfo("MAIN1001", "Search")
        }
    }

    /**
     * SA Logging details belonging to the show phone notification bottomsheet
     */
    object ShowPhoneNoti {
        const val PAGE_ID = "NOTIP101"

        object Event {
            val SHOW_PHONE_NOTI_ON_WATCH = makeInfo("NOTIE1010", "Show phone noti on watch_setting changed")
        }
    }

    /**
     * SA Logging details belonging to the sync DND details bottomsheet
     */
    object SyncDnd {
        const val PAGE_ID = "NOTIP102"

        object Event {
            val PHONE_DND_SETTINGS = makeInfo("NOTIE1011", "Jump to Phone DND settings")
        }
    }

    /**
     * SA Logging details belonging to the advanced notification settings bottomsheet
     */
    object AdvancedSettings {
        const val PAGE_ID = "NOTIP103"

        object Status {
            /**
             * Each of these is filled from a NotificationSettings field in saveSettingsStatusLog.
             */
            val SHOW_INDICATOR = makeInfo("NOTIS1012", "Status_Show indicator")
            val TURN_ON_SCREEN = makeInfo("NOTIS1014", "Status_Turn on screen")
            val TURN_ON_FOR_NEW_APP = makeInfo("NOTIS1015", "Status_Turn on for new apps")
            val SHOW_DETAILS = makeInfo("NOTIS1016", "Status_Show with details")
        }

        object Event {
            val SHOW_INDICATOR = makeInfo("NOTIE1012", "Show indicator")
            val TURN_ON_SCREEN = makeInfo("NOTIE1014", "Turn on screen")
            val TURN_ON_FOR_NEW_APP = makeInfo("NOTIE1015", "Turn on for new apps")
            val SHOW_DETAILS = makeInfo("NOTIE1016", "Show with details")
        }
    }

    /**
     * SA Logging details belonging to the manage notifications screen
     */
    object ManageNotifications {
        const val PAGE_ID = "NOTIP104"

        object Status {
            val ALL_APPS = makeInfo("NOTIS1021", "Status_All apps")
            /**
             * The value stored under this id is the app count from setAppsSelectedStatus, not a
             * 1/0 switch.
             */
            val APP_TO_SELECT_STATUS = makeInfo("NOTIS1023", "Status_Allowed number of apps")
        }

        object Event {
            val ALL_APPS = makeInfo("NOTIE1021", "All apps")
            val SPINNER_APPS_FILTER = makeInfo("NOTIE1020", "Spinner_Apps filter")
            val SEARCH = makeInfo("NOTIE1022", "Search_app")
            /**
             * Sent with a caller-supplied page id, so this event can be logged under pages other
             * than NOTIP104.
             */
            val APP_NOTIFICATIONS_SWITCH = makeInfo("NOTIE1003", "App notification switch")
            val APP_NOTIFICATIONS_DETAILS = makeInfo("NOTIE1004", "App notification details")
        }
    }
}
