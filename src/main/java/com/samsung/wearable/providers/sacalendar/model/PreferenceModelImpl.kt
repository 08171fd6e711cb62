package com.samsung.wearable.providers.sacalendar.model

import android.content.Context
import android.content.SharedPreferences
import com.samsung.wearable.providers.sacalendar.CalendarConstants
import com.samsung.wearable.providers.sacalendar.utils.CrossProfileFeature
import java.util.Calendar

/**
 * The calendar settings, kept under the calendar app's preference keys in this app's preferences
 * (the calendar app's own settings are not readable from here). Unset keys give the calendar's defaults.
 */
class PreferenceModelImpl(context: Context) : PreferenceModel {

    private val mPrefs: SharedPreferences =
        context.getSharedPreferences(CalendarConstants.CALENDAR_PACKAGE + "_preferences", Context.MODE_PRIVATE)

    override val isHideDeclinedEvent: Boolean
        get() = mPrefs.getBoolean(CalendarConstants.Preference.KEY_HIDE_DECLINED, false)

    override val alertType: Int
        get() = mPrefs.getString(CalendarConstants.Preference.KEY_NOTIFICATION_TYPE_VALUE, "0")?.toIntOrNull() ?: 0

    override val cTimeZone: CTimeZone
        get() = CTimeZone(
            mPrefs.getBoolean(CalendarConstants.Preference.KEY_HOME_TZ_ENABLED, false),
            mPrefs.getString(CalendarConstants.Preference.KEY_HOME_TZ, "") ?: ""
        )

    /** Stored as "enabled,visibility,color"; off where the phone has no cross-profile calendar. */
    override fun crossProfileCalendar(): CrossProfileCalendar {
        val parts = (mPrefs.getString(CalendarConstants.Preference.KEY_CROSS_PROFILE_CALENDAR_INFO, "") ?: "").split(",")
        if (!CrossProfileFeature.isSupported || parts.size < 3) {
            return CrossProfileCalendar(false, false, 0)
        }
        return CrossProfileCalendar(parts[0].toBoolean(), parts[1].toBoolean(), parts[2].toIntOrNull() ?: 0)
    }

    /** The week's first day as Calendar's day number (1 Sunday ... 7 Saturday); the locale's when unset. */
    override fun getFirstDayOfWeek(): String {
        val value = mPrefs.getString(CalendarConstants.Preference.KEY_WEEK_START_DAY, "-1") ?: "-1"
        return if (value == "-1") Calendar.getInstance().firstDayOfWeek.toString() else value
    }
}
