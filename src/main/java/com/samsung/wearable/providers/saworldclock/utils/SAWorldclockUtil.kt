/*
 * Reads the saved world-clock cities from a content provider, turns each one into a city name, a
 * GMT offset label and sunrise/sunset strings, and opens clock-app screens. getClockData builds
 * WorldclockItem rows from the cursor and two coordinate resource arrays. prepareDataToSend passes
 * each row through a shared SunriseSunsetUtil and the GMT helpers. registerObserver chains the
 * two, so each provider change resends the full list through a WorldclockPacketSender. The three
 * open methods first wake the screen if it is off, then start an activity in a new task, and log
 * rather than throw when the start fails.
 */
package com.samsung.wearable.providers.saworldclock.utils

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.icu.text.SimpleDateFormat
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.text.TextUtils
import app.lorrivik.LocationResources
import com.samsung.wearable.providers.saworldclock.models.WorldclockItem
import com.samsung.wearable.providers.saworldclock.models.WorldclockItemToSend
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class SAWorldclockUtil {

    companion object {
        private const val TAG = "SAWorldclockUtil"
        private const val PROVIDER_AUTHORITY = "com.sec.android.provider.stri_s1_worldclock"
        private const val PROVIDER_PATH_HOMEZONE = "HOMEZONE"
        /**
         * Content URI that getClockData queries and registerObserver watches; both use this same
         * URI, so a change reported on it triggers a resend.
         */
        private val WCDATA_URI: Uri =
                Uri.parse("content://$PROVIDER_AUTHORITY/$PROVIDER_PATH_HOMEZONE/")

        /**
         * Wakes the display only when it is not interactive, so a call while the screen is lit
         * does nothing here.
         */
        private fun turnOnScreenIfNeeded(context: Context, tag: String) {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            if (!powerManager.isInteractive) {
                wakeUpScreen(context, powerManager, tag)
            }
        }

        private fun wakeUpScreen(context: Context, powerManager: PowerManager, tag: String) {
            // ACQUIRE_CAUSES_WAKEUP turns the screen on at the moment the lock is acquired; the
            // lock is acquired with a 5000 ms timeout and released immediately after.
            val wakeLock = powerManager.newWakeLock(
                    PowerManager.FULL_WAKE_LOCK or
                            PowerManager.ACQUIRE_CAUSES_WAKEUP, tag)
            if (!wakeLock.isHeld) {
                wakeLock.acquire(5000)
            }
            if (wakeLock.isHeld) {
                wakeLock.release()
            }
        }


        /**
         * Returns an empty list when the query gives no cursor or no rows. Each row's homezone
         * value indexes both coordinate string arrays, so it must lie within their bounds or the
         * lookup throws. Entries that do not parse as numbers become null coordinates.
         */
        fun getClockData(context: Context): ArrayList<WorldclockItem> {
            val cityClockItemList: ArrayList<WorldclockItem> = ArrayList()
            val mCursor = context.contentResolver.query(WCDATA_URI, null, null, null, null)
            val xList = context.resources.getStringArray(LocationResources.y_coordinate_billboard)
            val yList = context.resources.getStringArray(LocationResources.x_coordinate_billboard)
            if (mCursor != null) {
                if (mCursor.count > 0) {
                    // A positive count guarantees a first row, so the do-while reads that row
                    // before moveToNext advances.
                    mCursor.moveToFirst()
                    do {
                        // Column names must match the provider's schema; getColumnIndex returns -1
                        // for a column it does not have.
                        val city = mCursor.getString(mCursor.getColumnIndex("city"))
                        val gmt = mCursor.getString(mCursor.getColumnIndex("gmt"))
                        val latitude = mCursor.getInt(mCursor.getColumnIndex("pointX"))
                        val longitude = mCursor.getInt(mCursor.getColumnIndex("pointY"))
                        val cityUniqueId = mCursor.getInt(mCursor.getColumnIndex("homezone"))

                        WLog.i(TAG, "cityName: $city ")
                        WLog.i(TAG, "cityUniqueId:  $cityUniqueId")

                        cityClockItemList.add(
                                WorldclockItem(city, gmt,  xList[cityUniqueId].toDoubleOrNull(),  yList[cityUniqueId].toDoubleOrNull())
                        )
                    } while (mCursor.moveToNext())
                }
                mCursor.close()
            }
            return cityClockItemList
        }

        /**
         * Builds a label such as GMT+5:30 from the zone's current offset. With HOUR_MILLIS 3600000
         * and MINUTE_MILLIS 60000, an offset of 19800000 ms gives quotient 5, prefixed with '+',
         * and remainder 1800000, which is 30 minutes. An offset of -12600000 gives -3 from integer
         * division, which carries its own sign, and the absolute remainder gives 30, so the result
         * is GMT-3:30. Whole-hour offsets get no minute part.
         */
        fun getCurrentTimeGMT(timeZoneId: String): String {
            val localOffset: Int = getLocalOffset(timeZoneId)

            var gmtString = "GMT"
            val sb = StringBuilder(gmtString)
            if (localOffset / Constants.HOUR_MILLIS >= 0) {
                sb.append('+')
            }
            sb.append((localOffset / Constants.HOUR_MILLIS).toString())
            if (localOffset % Constants.HOUR_MILLIS > 0 || localOffset % Constants.HOUR_MILLIS < 0) {
                sb.append(':')
                sb.append(
                        (Math.abs(localOffset % Constants.HOUR_MILLIS) / Constants.MINUTE_MILLIS).toString()
                )
            }
            gmtString = sb.toString()

            return gmtString
        }

        /**
         * Returns the offset in ms for the current instant, so any daylight saving in effect now
         * is included; TimeZone.getTimeZone falls back to GMT for an unknown ID, which gives 0.
         */
        fun getLocalOffset(timeZoneId: String): Int {
            val currentTImestamp: Long = System.currentTimeMillis()
            val timeZone: TimeZone = TimeZone.getTimeZone(timeZoneId)
            val offset: Int = timeZone.getOffset(currentTImestamp)
            return offset
        }

        /**
         * Takes the sign from the first '+' or '-' in the string, so GMT-3:30 gives false; a
         * string with neither, such as plain GMT, counts as ahead.
         */
        fun gmtAhead(timeZoneId: String): Boolean {
            for (i in timeZoneId.indices) {
                if (timeZoneId[i] == '+') {
                    return true
                } else if (timeZoneId[i] == '-') {
                    return false
                }
            }
            return true
        }

        /**
         * Compares only the default locale's language code against the list; a match makes
         * prepareDataToSend put the AM/PM marker before the time.
         */
        fun isLeftAmPm(): Boolean {
            val mLanguage = arrayOf("ko", "ja", "iw", "ur", "zh", "my_MM", "hu")
            var result = false

            val locale = Locale.getDefault().language
            for (lang in mLanguage) {
                if (TextUtils.equals(lang, locale)) {
                    result = true
                    break
                }
            }
            return result
        }

        /**
         * Tries the globe screen first. If that activity does not exist, it retries with the same
         * intent and extras aimed at the city list screen, and if both are missing it only logs.
         */
        fun openAddCity(context: Context) {
            turnOnScreenIfNeeded(context, "Clockpackage:WorldClockGlobe")
            val mIntent = Intent(Intent.ACTION_VIEW)
            mIntent.component = ComponentName(
                    "com.sec.android.app.clockpackage",
                    "com.sec.android.app.clockpackage.worldclock.viewmodel.WorldclockGlobeMain"
            )
            // NEW_TASK lets the start work from a non-activity context; CLEAR_TASK, added below,
            // takes effect together with NEW_TASK and clears the existing task first.
            mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            mIntent.putExtra("where", "from_watch")
            WLog.i(TAG, "addCity()")
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            try {
                context.startActivity(mIntent)
            } catch (e: ActivityNotFoundException) {
                try {
                    mIntent.component = ComponentName(
                            "com.sec.android.app.clockpackage",
                            "com.sec.android.app.clockpackage.worldclock.viewmodel.WorldclockCityListActivity"
                    )
                    context.startActivity(mIntent)
                } catch (ee: ActivityNotFoundException) {
                    WLog.e(TAG, "No app to handle add city")
                }
            }
        }


        fun openClockPackage(context: Context) {
            turnOnScreenIfNeeded(context, "Clockpackage:WorldClockCityList")
            val intentOpenApp = Intent()
            intentOpenApp.setComponent(
                    ComponentName(
                            "com.sec.android.app.clockpackage",
                            "com.sec.android.app.clockpackage.ClockPackage"
                    )
            )
            intentOpenApp.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)

            try {
                context.startActivity(intentOpenApp)
            } catch (e: ActivityNotFoundException) {
                WLog.e(TAG, "" + e)
            } catch (e: Exception) {
                WLog.e(TAG, "" + e)
            }
        }

        /**
         * Targets the clock app through a custom action plus an explicit component; any exception
         * from the start, not only a missing activity, is caught and logged.
         */
        fun openWorldClockCity(context: Context) {
            turnOnScreenIfNeeded(context, "Clockpackage:WorldClockCityList")
            WLog.i(TAG, "Manage City on Phone")
            val intentOpenApp = Intent()
            intentOpenApp.setAction("com.sec.android.app.clockpackage.INTENT_WORLDCLOCK")
            intentOpenApp.component =
                    ComponentName(
                            "com.sec.android.app.clockpackage",
                            "com.sec.android.app.clockpackage.ClockPackageExecutable"
                    )

            intentOpenApp.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
            intentOpenApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            try {
                context.startActivity(intentOpenApp)
            } catch (e: Exception) {
                WLog.e(TAG, "Exception $e")
            }
        }

        /**
         * Keeps the text before the first '/', so Paris/France gives Paris; a name without '/' is
         * returned whole.
         */
        fun parseCityData(cityCountryName: String): String {
            val term: List<String> = cityCountryName.split("/")
            return term[0]
        }

        /**
         * Expects text containing '+', as produced by getCurrentTimeGMT, and returns what follows
         * the first '+': GMT+5:30 gives 5:30. A null argument throws, and so does text without
         * '+', because then there is no second element.
         */
        fun parseTimezoneIdGMTAhead(timeZoneId: String?): String {
            val term: List<String> = timeZoneId!!.split("+")
            return term[1]
        }

        /**
         * Works the same way for '-': GMT-3:30 gives 3:30, and text without '-' throws.
         */
        fun parseTimezoneIdGMTBehind(timeZoneId: String?): String {
            val term: List<String> = timeZoneId!!.split("-")
            return term[1]
        }

        /**
         * Items are processed in order and all share one SunriseSunsetUtil. getSunRiseSetTime must
         * therefore run before mSunriseTime and mSunsetTime are read, because those fields hold
         * only the latest item's results.
         */
        fun prepareDataToSend(
                data: ArrayList<WorldclockItem>,
                mSunriseSunsetUtil: SunriseSunsetUtil, context: Context
        )
                : ArrayList<WorldclockItemToSend> {
            val worldClockItemListToSend: ArrayList<WorldclockItemToSend> = ArrayList()
            for (item in data) {
                mSunriseSunsetUtil.getSunRiseSetTime(item.timezoneId, item.latitude, item.longitude)
                val mSunriseDate = Date(mSunriseSunsetUtil.mSunriseTime.tmMillis)
                val mSunsetDate = Date(mSunriseSunsetUtil.mSunsetTime.tmMillis)
                var mSunriseTime: String = ""
                var mSunsetTime: String = ""
                // The Dates come from Calendars in the device's default zone with the city's local
                // hour and minute set, and these formatters also use the default zone, so the
                // printed hour and minute match the computed ones.
                val simpleDateformatTime = SimpleDateFormat("h:mm")
                val simpleDateformatAmPm = SimpleDateFormat("a")
                // There are three layouts: 24-hour HH:mm; the marker first, as in AM 6:05 with the
                // locale's marker, for isLeftAmPm languages; otherwise h:mm followed by the
                // marker, as in 6:05 PM.
                if (android.text.format.DateFormat.is24HourFormat(context)) {
                    val mSimpleDateformat24h = SimpleDateFormat("HH:mm")
                    mSunriseTime = "" + mSimpleDateformat24h.format(mSunriseDate)
                    mSunsetTime = "" + mSimpleDateformat24h.format(mSunsetDate)
                } else if (isLeftAmPm()) {
                    mSunriseTime = ("" + simpleDateformatAmPm.format(mSunriseDate) + " ") +
                            simpleDateformatTime.format(mSunriseDate)
                    mSunsetTime = ("" + simpleDateformatAmPm.format(mSunsetDate) + " ") +
                            simpleDateformatTime.format(mSunsetDate)
                } else {
                    mSunriseTime = ("" + simpleDateformatTime.format(mSunriseDate) + " ") +
                            simpleDateformatAmPm.format(mSunriseDate)
                    mSunsetTime = ("" + simpleDateformatTime.format(mSunsetDate) + " ") +
                            simpleDateformatAmPm.format(mSunsetDate)
                }
                val parsedCityString = parseCityData(item.cityName)
                val date = getCurrentTimeGMT(item.timezoneId)
                // Re-signs the number part of the label: GMT+5:30 becomes +5:30 and GMT-3:30
                // becomes -3:30.
                val wordlClockGmt = if (gmtAhead(date)) {
                    "" + '+' + parseTimezoneIdGMTAhead(date)
                } else {
                    "" + '-' + parseTimezoneIdGMTBehind(date)
                }

                WLog.i(TAG, "parsedCityString : $parsedCityString")
                worldClockItemListToSend.add(
                        WorldclockItemToSend(
                                parsedCityString,
                                item.timezoneId,
                                mSunriseTime,
                                mSunsetTime,
                                wordlClockGmt
                        )
                )
            }
            return worldClockItemListToSend
        }

        /**
         * Returns without registering when there is no resolver. notifyForDescendants is false, so
         * only changes reported for exactly this URI trigger a resend. Registration errors are
         * logged, not thrown.
         */
        fun registerObserver(
                context: Context,
                saWorldclockPacketSender: WorldclockPacketSender,
                mSunriseSunsetUtil: SunriseSunsetUtil
        ) {
            if (context.contentResolver == null) {
                return
            }
            WLog.i(TAG, "set Observer")
            try {
                context.contentResolver.registerContentObserver(
                        WCDATA_URI,
                        false,
                        object : ContentObserver(Handler(Looper.getMainLooper())) {
                            override fun deliverSelfNotifications(): Boolean {
                                return true
                            }

                            // Runs on the main looper and re-reads the whole provider on every
                            // change, so each send carries the complete current city list.
                            override fun onChange(selfChange: Boolean) {
                                WLog.i(TAG, "clock  city changed:  ")
                                val data = getClockData(context)
                                val prepareData =
                                        prepareDataToSend(data, mSunriseSunsetUtil, context)
                                saWorldclockPacketSender.sendAllSyncCityItemList(prepareData)
                            }
                        }
                )
            } catch (e: Exception) {
                WLog.e(TAG, "" + e)
            }
        }
    }
}
