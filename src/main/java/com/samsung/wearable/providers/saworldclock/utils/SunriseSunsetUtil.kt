/*
 * Computes a city's sunrise and sunset for today in that city's local time, and whether it is
 * currently daytime there. getSunRiseSetTime gets UTC minutes from SunriseSunset and shifts them
 * by the zone's current offset. It then wraps them into one day and writes the hours, minutes and
 * a device-zone timestamp into mSunriseTime and mSunsetTime. Finally it sets mIsDayTime through
 * checkIsDayOrNight. These fields are overwritten on every call, so callers must call
 * getSunRiseSetTime first and read the fields before the next call.
 */
package com.samsung.wearable.providers.saworldclock.utils

import java.util.Calendar
import java.util.TimeZone
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

class SunriseSunsetUtil {
    companion object {
        const val TAG = "SunriseSunsetUtil"
        const val PI = Math.PI
        const val RADS = PI / 180.0
        const val DEGS = 180.0 / PI
        const val SUN_RADIUS_DEGREE = 0.530
        const val AIR_REFRACTION_DEGREE = 0.5666666666666666667
    }

    var mSunriseTime: TimeFormat = TimeFormat()
    var mSunsetTime: TimeFormat = TimeFormat()
    var mIsDayTime: Boolean = false

    /**
     * Adds two sine terms of the normalized anomaly to the normalized mean longitude and
     * normalizes the sum, all in radians.
     */
    private fun getEclipticLongitudeOfSun(day: Double): Double {
        val meanLongitude = getNormalizedAngle(0.017202792393721557 * day + 4.894967873435816)
        val meanAnomalyOfSun = getNormalizedAngle(0.017201970343643867 * day + 6.240040768070287)
        return getNormalizedAngle(
            meanLongitude +
                    0.03342305517569141
                    * sin(meanAnomalyOfSun) +
                    0.00034906585039886593
                    * sin(2 * meanAnomalyOfSun)
        )
    }

    /**
     * Each integer division truncates before the fractional hour is added, so h = 12 adds exactly
     * 0.5 to a whole-day count.
     */
    private fun getJulDay(y: Int, m: Int, d: Int, h: Int): Double {
        val m2 = m + 9
        val y2 = y + m2 / 12
        return ((y2 * -7 / 4 + m * 275 / 9 + d).toLong()).toDouble() + y * 367 - 730531.5 + h / 24.0
    }

    /**
     * Keeps the fractional part of a over a full turn, so a = 7.0 gives about 0.717. For negative
     * a the fraction is negative, and the method returns a + 2π instead, so -1 gives about 5.283.
     */
    private fun getNormalizedAngle(a: Double): Double {
        val j: Double = a / (PI * 2.0)
        val normalizedAngle: Double = (j - j.toLong()) * (Math.PI * 2.0)
        return if (normalizedAngle < 0) a + (Math.PI * 2.0) else normalizedAngle
    }

    /**
     * Uses the offset in effect now, so daylight saving is included; 19800000 ms becomes 5.5
     * hours.
     */
    private fun getTimezoneOffset(timezone: String): Double {
        val timeZone = TimeZone.getTimeZone(timezone)
        val dateMillis = System.currentTimeMillis()
        return timeZone.getOffset(dateMillis) / (3600.0 * 1000.0) // in hours
    }

    /**
     * Compares times of day in ms. When sunset is earlier than sunrise, the window spans midnight:
     * sunset moves 24 h later, and the current time moves too if the shifted value falls inside
     * the window. For example, sunrise 20:00, sunset 08:00 and now 02:00 give a window of 20:00 to
     * 32:00 and a current time of 26:00, so it is daytime. The start of the window is inclusive
     * and the end is exclusive.
     */
    fun checkIsDayOrNight(curHour: Int, curMin: Int, sunRiseHour: Int, sunRiseMin: Int, sunsetHour: Int, sunsetMin: Int): Boolean {
        var isDayTime = false
        val MILIS_A_MINUTE = 60 * 1000
        val MILIS_A_HOUR = 60 * MILIS_A_MINUTE
        val MILIS_A_DAY = 24 * MILIS_A_HOUR

        var curTimeMiliseconds = (curHour * MILIS_A_HOUR) + (curMin * MILIS_A_MINUTE)
        val sunRiseMiliseconds = (sunRiseHour * MILIS_A_HOUR) + (sunRiseMin * MILIS_A_MINUTE)
        var sunSetMiliseconds = (sunsetHour * MILIS_A_HOUR) + (sunsetMin * MILIS_A_MINUTE)

        if (sunSetMiliseconds < sunRiseMiliseconds) {   // sunset is tommorrow than sunrise
            sunSetMiliseconds += MILIS_A_DAY
            val numerizedCurTimeMiliseconds = curTimeMiliseconds + MILIS_A_DAY
            if ((sunRiseMiliseconds <= numerizedCurTimeMiliseconds) &&
                    (numerizedCurTimeMiliseconds < sunSetMiliseconds)
            ) {
                curTimeMiliseconds = numerizedCurTimeMiliseconds
            }
        }
        WLog.i(TAG,"curTimeMiliseconds : $curTimeMiliseconds, sunRiseMiliseconds : $sunRiseMiliseconds, sunSetMiliseconds : $sunSetMiliseconds")
        if ((sunRiseMiliseconds <= curTimeMiliseconds) &&
                (curTimeMiliseconds < sunSetMiliseconds)
        ) {
            isDayTime = true
        }
        return isDayTime
    }

    fun getSunRiseSetTime(timezone: String, latitude: Double, longitude: Double) {
        val todayCal = Calendar.getInstance()
        val day = todayCal.get(Calendar.DAY_OF_MONTH)
        val jul_day = getJulDay(
            todayCal.get(Calendar.YEAR),
            todayCal.get(Calendar.MONTH) + 1,
            day, 12
        )

        // First, calculate solar longitude (0 = vernal equinox, 90 = summer solstice, 180 autumn equinox...)
        val solar_longitude: Double = getEclipticLongitudeOfSun(jul_day)

        // Next, get the position of the sun vs. our polar axis, using the tilt of the axis to the ecliptic plane.
        val sun_pos: Double = atan2(
            sin(solar_longitude) *
                    cos(23.439 * RADS - 0.0000004 * RADS * jul_day), cos(solar_longitude)
        )

        // Calculate the sun's mean longitude.
        val l0 = getNormalizedAngle(0.017202792393721557 * jul_day + 4.894967873435816)

        // Calculate the timezone offset in hours.
        val hours_diff = getTimezoneOffset(timezone)

        // Finally, let's put this all together to solve for angle-to-noon at sunset/sunrise.
        val sunset = SunriseSunset(latitude,longitude)

        // Save the sunrise time.
        val sunRiseTimeDegree = (sunset.sunrisemins / 60.0 + hours_diff)
        // Converts UTC minutes to local hours, so sunrisemins 360 with offset 5.5 gives 11.5, that
        // is 11:30. Values above 24 or below 0 wrap by one day.
        val sunSetTimeDegree = (sunset.sunsetmins / 60.0 + hours_diff)
        // sunsetMin holds hours, not minutes; a value of exactly 24.0 is left unwrapped.
        var sunriseHour = sunRiseTimeDegree
        var sunsetMin = sunSetTimeDegree
        if (sunriseHour > 24.0) {
            sunriseHour -= 24.0
        } else if (sunriseHour < 0.0) {
            sunriseHour += 24.0
        }
        if (sunsetMin > 24.0) {
            sunsetMin -= 24.0
        } else if (sunsetMin < 0.0) {
            sunsetMin += 24.0
        }
        val sunrise_hour = sunriseHour.toInt()
        // Converts the fraction of the hour to whole minutes by truncating, so 11.5 gives hour 11
        // and minute 30.
        val sunrise_min = ((sunriseHour - (sunrise_hour)) * 60.0).toInt()

        mSunriseTime.tmHour = sunrise_hour
        mSunriseTime.tmMin = sunrise_min
        mSunriseTime.tmIsdst = -1
        // Starts from the current moment in the device's default zone, keeping the current
        // seconds, and is reused below for sunset after its hour and minute are reset.
        val sunriseCal = Calendar.getInstance()
        sunriseCal.set(Calendar.HOUR_OF_DAY, mSunriseTime.tmHour)
        sunriseCal.set(Calendar.MINUTE, mSunriseTime.tmMin)
        mSunriseTime.tmMillis = sunriseCal.timeInMillis

        WLog.i(TAG,"sunrise_hour " +  mSunriseTime.tmHour + "  sunrise_min " + mSunriseTime.tmMin)

        // Save the sunset time.
        val sunset_hour = sunsetMin.toInt()
        val sunset_min = ((sunsetMin - (sunset_hour)) * 60.0).toInt()

        mSunsetTime.tmHour = sunset_hour
        mSunsetTime.tmMin = sunset_min
        mSunsetTime.tmIsdst = -1
        sunriseCal.set(Calendar.HOUR_OF_DAY, mSunsetTime.tmHour)
        sunriseCal.set(Calendar.MINUTE, mSunsetTime.tmMin)
        mSunsetTime.tmMillis = sunriseCal.timeInMillis

        WLog.i(TAG,"sunset_hour " +  mSunsetTime.tmHour + "  sunset_min " + mSunsetTime.tmMin)

        /*** check day or night ***/
        val LocalTime = Calendar.getInstance()
        // Reads the current hour and minute in the city's zone, to match the zone-local sunrise
        // and sunset hours passed to checkIsDayOrNight.
        LocalTime.setTimeZone(TimeZone.getTimeZone(timezone))
        val cur_time = LocalTime.timeInMillis
        val curHour = LocalTime[Calendar.HOUR_OF_DAY]
        val curMin = LocalTime[Calendar.MINUTE]
        WLog.i(TAG, "curHour " + curHour + " curMin " + curMin)
        LocalTime[Calendar.HOUR_OF_DAY] = mSunriseTime.tmHour
        LocalTime[Calendar.MINUTE] = mSunriseTime.tmMin
        val rise_time = LocalTime.timeInMillis
        LocalTime[Calendar.HOUR_OF_DAY] = mSunsetTime.tmHour
        LocalTime[Calendar.MINUTE] = mSunsetTime.tmMin
        val set_time = LocalTime.timeInMillis

        mIsDayTime = checkIsDayOrNight(
            curHour,
            curMin,
            mSunriseTime.tmHour, mSunriseTime.tmMin, mSunsetTime.tmHour, mSunsetTime.tmMin
        )

        WLog.i(TAG,"isDayTime: " + mIsDayTime)

    }

    /**
     * Plain holder for one computed time; getSunRiseSetTime sets tmIsdst to -1.
     */
    class TimeFormat {
        var tmHour = 0
        var tmMin = 0
        var tmIsdst = 0
        var tmMillis: Long = 0
    }

}
