/*
 * Works out how many milliseconds remain until the nightly auto-update window, which opens at
 * 20:00 local time and closes at 09:00. getTimestampToSlot chooses between two calculations: the
 * wait until today's window opens, which is -1 when the current time is already inside it, and the
 * wait until the next 20:00 start. Both calculations are measured from local midnight of the
 * current day. Each call reads the system clock and the default time zone again, so results depend
 * on when the call is made.
 */
package com.samsung.wearable.hostmanager.suota.autoupdate

import com.samsung.wearable.hostmanager.suota.autoupdate.FotaAutoUpdateConstants.Companion.AutoUpdateSlot
import com.samsung.wearable.hostmanager.suota.logs.OTALOG
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class FotaAutoUpdateUtils {
    private val TAG = "FotaAutoUpdateUtils"

    /**
     * Calendar.getInstance uses the default time zone, so clearing the time fields gives local
     * midnight of the current day.
     */
    private fun getStartTimeOfTheDay(): Long { //0h of this day in millis
        val calendar = Calendar.getInstance()

        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        return calendar.timeInMillis
    }

    /**
     * Both bounds belong to the same calendar day, so the open test is the range [09:00, 20:00).
     * Example: at 15:00 the result is 5 h = 18,000,000 ms. At 22:00 or at 03:00 the result is -1,
     * which means the window is already open.
     */
    private fun getTimestampToGetIntoSlot(): Long {
        val currentTimestamp = System.currentTimeMillis()
        val startTimeOfTheDay = getStartTimeOfTheDay()

        // The auto update slot runs from 20:00 until 09:00
        val startAutoUpdate = startTimeOfTheDay +
                TimeUnit.HOURS.toMillis(20)
        val endAutoUpdate = startTimeOfTheDay +
                TimeUnit.HOURS.toMillis(9)

        OTALOG.i(
            TAG,
            "[getTimestampToGetIntoSlot] currentTime: $currentTimestamp" +
                    " startTime: $startAutoUpdate endTime: $endAutoUpdate"
        )

        // A time before 09:00 fails the second test and a time from 20:00 on fails the first, so
        // both give -1.
        return if (currentTimestamp < startAutoUpdate && currentTimestamp >= endAutoUpdate) {
            startAutoUpdate - currentTimestamp
        } else {
            -1
        }
    }

    /**
     * The result is never negative. Example: at 21:00 it is tomorrow's 20:00 minus now = 23 h =
     * 82,800,000 ms. At exactly 20:00 the >= test sends it to the next day, giving 24 h. At 08:00
     * the result is 12 h.
     */
    private fun timestampToGetIntoNextSlot(): Long {
        val currentTimestamp = System.currentTimeMillis()
        val startTimeOfTheDay = getStartTimeOfTheDay()

        val startAutoUpdateOfTheDay = startTimeOfTheDay +
                TimeUnit.HOURS.toMillis(20)

        OTALOG.i(
            TAG, "[timestampToGetIntoNextSlot] currentTime: $currentTimestamp," +
                    " timeThresholdOfTheDay: $startAutoUpdateOfTheDay"
        )

        // Check if the next slot is on another day
        return if (currentTimestamp >= startAutoUpdateOfTheDay) {
            (startTimeOfTheDay + TimeUnit.DAYS.toMillis(1) +
                    TimeUnit.HOURS.toMillis(20)) -
                    currentTimestamp
        } else {
            // The current time is before 20:00 today, so the result is the wait until that time.
            startAutoUpdateOfTheDay - currentTimestamp
        }
    }

    /**
     * Adds the offset to the current time and formats the result in the default time zone. Passing
     * the -1 returned by getTimestampToSlot(CURRENT) formats a time 1 ms before now.
     */
    fun getTimestampOffsetToFormattedString(offset: Long): String {
        val timestamp = System.currentTimeMillis() + offset
        val date = Date(timestamp)
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        simpleDateFormat.timeZone = TimeZone.getDefault()
        return simpleDateFormat.format(date)
    }

    /**
     * CURRENT can return -1, meaning the window is already open. NEXT always returns a wait of 0
     * or more.
     */
    fun getTimestampToSlot(slot: AutoUpdateSlot): Long {
        return when (slot) {
            AutoUpdateSlot.CURRENT -> {
                getTimestampToGetIntoSlot()
            }
            AutoUpdateSlot.NEXT -> {
                timestampToGetIntoNextSlot()
            }
        }
    }

    /**
     * A fixed 2 h, which is 7,200,000 ms.
     */
    fun timestampToNextPeriodicAttempt(): Long {
        return TimeUnit.HOURS.toMillis(2)
    }
}
