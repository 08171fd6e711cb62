/*
 * Handles three system broadcasts. A clock change rebuilds the full city list from the home-zone
 * content provider and sends it. A locale change first sends the current zone's localized long
 * name and then does the same rebuild. A time-zone change sends only that name. The rebuild loads
 * CityManager's cities and maps each provider row to a WorldclockItem, taking coordinates from two
 * resource arrays. It then passes the list through SAWorldclockUtil.prepareDataToSend before
 * sending.
 */
package com.samsung.wearable.providers.saworldclock.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.samsung.wearable.providers.saworldclock.models.CityManager
import com.samsung.wearable.providers.saworldclock.models.WorldclockItem
import com.samsung.wearable.providers.saworldclock.utils.Constants
import com.samsung.wearable.providers.saworldclock.utils.SAWorldclockUtil
import com.samsung.wearable.providers.saworldclock.utils.SunriseSunsetUtil
import com.samsung.wearable.providers.saworldclock.utils.WLog
import com.samsung.wearable.providers.saworldclock.utils.WorldclockPacketSender
import resources.R
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone

/**
 * Receives time, locale and timezone broadcasts and sends the updated world clock data to the peer.
 */
class SAWorldclockActionReceiver(private val saWorldclockPacketSender: WorldclockPacketSender) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        if (TextUtils.isEmpty(intent.action)) {
            WLog.i(TAG, "Intent or action is null.")
            return
        }

        val action = intent.action
        WLog.i(TAG, "onReceive action = $action")
        if (Intent.ACTION_TIME_CHANGED == action) {
            WLog.i(TAG, "action : ACTION_TIME_CHANGED")
            // This load runs before the loop because each row's name is resolved through
            // CityManager lookups.
            CityManager.loadCitiesforGlobe(context)
            val ci_WithDst = ArrayList<WorldclockItem>()
            val c = context.contentResolver.query(Constants.WCDATA_URI, null, null, null, null)
            // Latitude comes from the y array and longitude from the x array. Both are indexed by
            // the row's homezone id, so each id must be below both array sizes.
            val places = context.resources.getStringArray(R.array.y_coordinate_billboard.toInt())
            val places_longitude = context.resources.getStringArray(R.array.x_coordinate_billboard.toInt())
            if (c != null) {
                // The count check guards the do-while, whose body reads the current row before
                // moveToNext is tested. An empty or null cursor leaves the list empty, and that
                // empty list is still prepared and sent.
                if (c.count > 0) {
                    c.moveToFirst()
                    do {
                        c.getString(c.getColumnIndex("city"))
                        val homeZoneCityGmtName = c.getString(c.getColumnIndex("gmt"))
                        val homeZoneCityUniqueId = c.getInt(c.getColumnIndex("homezone"))
                        // The homezone id becomes a city-country name, then a city. If no city
                        // comes back, the ?. chain yields null and the item's name becomes the
                        // text "null" followed by a space.
                        val city = CityManager.findCity(CityManager.findCityCountryNameByUniqueId(homeZoneCityUniqueId))
                        WLog.i(TAG, "cityName: " + city?.mCityName + " ")
                        WLog.i(TAG, "cityUniqueId:  $homeZoneCityUniqueId")

                        ci_WithDst.add(WorldclockItem(city?.mCityName.toString() + " ", homeZoneCityGmtName, places[homeZoneCityUniqueId].toDouble(),
                                places_longitude[homeZoneCityUniqueId].toDouble()))
                    } while (c.moveToNext())

                }
                // The cursor is closed only after every row has been read, and only when the query
                // returned a cursor.
                c.close()
            }
            val sunriseSunsetUtil = SunriseSunsetUtil()
            var citylistData = SAWorldclockUtil.prepareDataToSend(ci_WithDst, sunriseSunsetUtil, context)

            saWorldclockPacketSender.sendAllSyncCityItemList(citylistData)
        } else if (Intent.ACTION_LOCALE_CHANGED == action) {
            WLog.i(TAG, "action : ACTION_LOCALE_CHANGED")
            val mDefaultTimeZone = TimeZone.getDefault()
            // The boolean chooses the daylight or the standard long name depending on whether the
            // zone observes daylight time at this moment. The name is rendered in the default
            // locale, which is why a locale change sends it again.
            val AppbarTimeZoneData = mDefaultTimeZone.getDisplayName(mDefaultTimeZone.inDaylightTime(Date(System.currentTimeMillis())), TimeZone.LONG)
            saWorldclockPacketSender.sendCurrentTimezonePacket(AppbarTimeZoneData)
            WLog.i(TAG, "AppbarTimeZoneData $AppbarTimeZoneData")

            // From here the handling repeats the ACTION_TIME_CHANGED rebuild exactly.
            CityManager.loadCitiesforGlobe(context)
            val ci_WithDst = ArrayList<WorldclockItem>()
            val c = context.contentResolver.query(Constants.WCDATA_URI, null, null, null, null)
            val places = context.resources.getStringArray(R.array.y_coordinate_billboard.toInt())
            val places_longitude = context.resources.getStringArray(R.array.x_coordinate_billboard.toInt())
            if (c != null) {
                if (c.count > 0) {
                    c.moveToFirst()
                    do {
                        c.getString(c.getColumnIndex("city"))
                        val homeZoneCityGmtName = c.getString(c.getColumnIndex("gmt"))
                        val homeZoneCityUniqueId = c.getInt(c.getColumnIndex("homezone"))
                        val city = CityManager.findCity(CityManager.findCityCountryNameByUniqueId(homeZoneCityUniqueId))
                        WLog.i(TAG, "cityName: " + city?.mCityName + " ")
                        WLog.i(TAG, "cityUniqueId:  $homeZoneCityUniqueId")

                        ci_WithDst.add(WorldclockItem(city?.mCityName.toString() + " ", homeZoneCityGmtName, places[homeZoneCityUniqueId].toDouble(),
                                places_longitude[homeZoneCityUniqueId].toDouble()))
                    } while (c.moveToNext())

                }
                c.close()
            }
            val sunriseSunsetUtil = SunriseSunsetUtil()
            val citylistData = SAWorldclockUtil.prepareDataToSend(ci_WithDst, sunriseSunsetUtil, context)
            saWorldclockPacketSender.sendAllSyncCityItemList(citylistData)
        } else if (Intent.ACTION_TIMEZONE_CHANGED == action) {
            WLog.i(TAG, "action : ACTION_TIMEZONE_CHANGED")
            val mDefaultTimeZone = TimeZone.getDefault()
            val AppbarTimeZoneData = mDefaultTimeZone.getDisplayName(mDefaultTimeZone.inDaylightTime(Date(System.currentTimeMillis())), TimeZone.LONG)
            saWorldclockPacketSender.sendCurrentTimezonePacket(AppbarTimeZoneData)
            WLog.i(TAG, "AppbarTimeZoneData $AppbarTimeZoneData")
        }

    }

    companion object {

        private const val TAG = "SAWorldclockActionReceiver"
    }

}
