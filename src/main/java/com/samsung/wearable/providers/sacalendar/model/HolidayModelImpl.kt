package com.samsung.wearable.providers.sacalendar.model

import android.content.ContentUris
import android.content.Context
import android.provider.CalendarContract
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The holidays of the coming year from the phone's holiday calendars (their owner account names a holiday
 * group), each day once.
 */
class HolidayModelImpl(private val mContext: Context) : HolidayModel {

    override fun getHolidayList(): List<Holiday> {
        val now = System.currentTimeMillis()
        val builder = CalendarContract.Instances.CONTENT_URI.buildUpon()
        ContentUris.appendId(builder, now - DAY_MILLIS)
        ContentUris.appendId(builder, now + YEAR_MILLIS)
        val format = SimpleDateFormat("yyyyMMdd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val dates = linkedSetOf<String>()
        try {
            mContext.contentResolver.query(
                builder.build(), arrayOf(CalendarContract.Instances.BEGIN),
                CalendarContract.Instances.OWNER_ACCOUNT + " LIKE ? AND " + CalendarContract.Instances.ALL_DAY + "=1",
                arrayOf("%holiday%"), CalendarContract.Instances.BEGIN + " ASC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    dates.add(format.format(cursor.getLong(0)))
                }
            }
        } catch (e: SecurityException) {
            return emptyList()
        }
        return dates.map { Holiday(TYPE_PUBLIC_HOLIDAY, it) }
    }

    companion object {
        private const val TYPE_PUBLIC_HOLIDAY = 1
        private const val DAY_MILLIS = 86400000L
        private const val YEAR_MILLIS = 366 * DAY_MILLIS
    }
}
