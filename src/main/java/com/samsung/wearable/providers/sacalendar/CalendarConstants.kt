/*
 * Holds the string and number constants of the calendar provider: a log tag, a package name,
 * intent action strings, a cross-profile mode value, cross-profile extra and id values, alarm
 * field keys and preference keys. The annotation classes carry no members of their own and serve
 * only as namespaces, each keeping its constants in a companion object, so they read as, for
 * example, CalendarConstants.IntentAction.PROVIDER_CHANGED.
 */
package com.samsung.wearable.providers.sacalendar

object CalendarConstants {

    const val TAG = "CCalendar"

    const val CALENDAR_PACKAGE = "com.samsung.android.calendar"

    /**
     * Action strings are matched as exact text, so each value must equal the sender's action
     * character for character; two of them end in DISMISS_SNOOZE under different prefixes and are
     * distinct actions.
     */
    annotation class IntentAction {
        companion object {

            const val CHANGE_SHARE = "com.sec.android.intent.CHANGE_SHARE"

            const val ACTION_DEVICE_CONNECTION_STATE_CHANGED = "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED"

            const val ACTION_CROSS_PROFILE_CALENDAR_CHANGED = "com.samsung.android.calendar.ACTION_CROSS_PROFILE_CALENDAR_CHANGED"

            const val DISMISS_SNOOZE = "com.android.calendar.DISMISS_SNOOZE"

            const val DISMISS_SNOOZE_NOBLE = "com.samsung.accessory.saproviders.sacalendar.DISMISS_SNOOZE"

            const val SEND_ALERT_INFO = "com.android.calendar.SEND_ALERTINFO_ACTION"

            const val SEND_ALERT_ACK = "com.android.calendar.NEED_UPDATE_ACTION"

            const val CONTENT_URI_CHANGED = "com.samsung.android.calendar.EVENT_CONTENT_URI_CHANGED"

            const val TIME_SET_CHANGED = "com.samsung.android.calendar.TIME_SET_CHANGED"

            const val HOLIDAY_CHANGED = "com.samsung.android.calendar.HOLIDAY_DATA_CHANGED"

            const val PROVIDER_CHANGED = "android.intent.action.PROVIDER_CHANGED"
        }
    }

    annotation class CrossProfileMode {
        companion object {
            const val WORK = 2
        }
    }

    /**
     * CALENDAR_ID and ID_CORRECTION_VALUE are Long constants with the same value; any code that
     * adds or compares them must stay in Long arithmetic, since the value does not fit in an Int.
     */
    annotation class CrossProfile {
        companion object {
            const val EXTRA_CROSS_PROFILE_CALENDAR_MODE = "crossProfileCalendarMode"
            const val CALENDAR_ID = 1000000000000L
            const val ID_CORRECTION_VALUE = 1000000000000L
        }
    }

    /**
     * Keys for alarm fields; several constant names and their string values differ, so callers
     * must use these constants rather than retyping the text from the name.
     */
    annotation class Alarm {
        companion object {
            const val EVENT_ID = "eventid"
            const val NOTIFICATION_ID = "notificationid"
            const val EVENT_START = "eventstart"
            const val EVENT_END = "eventend"
            const val IS_DISMISS = "bDismiss"
            const val IS_EVENT_ALERT = "isEventAlert"
            const val CAN_PASS_BY_DND = "canByPassDnd"
            const val IS_FSA = "isLatest"
        }
    }

    /**
     * Preference key strings; the code that writes a setting and the code that reads it stay in
     * step only by using the same constant.
     */
    annotation class Preference {
        companion object {

            const val KEY_NOTIFICATION_TYPE_VALUE = "preferences_notification_type_value"

            const val KEY_DEFAULT_REMINDER_VALUE = "preferences_default_reminder"

            const val KEY_DEFAULT_REMINDER_ALLDAY = "preferences_default_reminder_allday"

            const val KEY_WEEK_START_DAY = "preferences_week_start_day"

            const val KEY_HOME_TZ_ENABLED = "preferences_home_tz_enabled"

            const val KEY_HIDE_DECLINED = "preferences_hide_declined"

            const val KEY_HOME_TZ = "preferences_home_tz"

            const val KEY_TODAY_TZ = "preferences_today_tz"

            const val KEY_DEFAULT_CALENDAR = "preference_defaultCalendar"

            const val KEY_HIDE_CONTACTS_EVENTS= "preferences_hide_contacts_events"

            const val KEY_DEFAULT_CALENDAR_DISPLAY_NAME = "preference_defaultCalendar_display_name"

            const val KEY_DEFAULT_CALENDAR_ACCOUNT_TYPE = "preference_defaultCalendar_account_type"

            const val KEY_CROSS_PROFILE_CALENDAR_INFO = "CrossProfileCalendarInfo"
        }
    }
}
