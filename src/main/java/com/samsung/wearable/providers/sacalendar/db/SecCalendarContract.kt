/*
 * Holds the content URI and column names used to query a holidays provider, plus an extra contact
 * column on events, kept as constants inside nested interfaces.
 */
package com.samsung.wearable.providers.sacalendar.db

import android.net.Uri

object SecCalendarContract {
    interface Holidays {
        companion object {
            val CONTENT_URI: Uri = Uri.parse("content://com.samsung.android.holidays/holidays")
            const val DAY: String = "day"
            const val HOLIDAY_TYPE: String = "holidayType"
            private const val AUTHORITY = "com.samsung.android.holidays"
        }
    }

    interface Events {
        companion object {
            const val CONTACT_ID: String = "contact_id"
        }
    }
}
