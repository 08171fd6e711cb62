/*
 * Builds per-device storage paths and localized text for tiles. getWidgetsFolderPath puts together
 * the widget data folder under the encrypted context's files directory from the device type and
 * the current device ID. getWidgetsImagePath adds a locale folder to such a path and falls back to
 * the "en" folder when the locale folder or the image is missing. The other two methods turn a
 * TilesName ID string into a localized category or display name through CommonUtilities string
 * resources.
 */
package com.samsung.wearable.bandplugin.tiles.util

import android.content.Context
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.util.CommonUtilities
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import java.io.File

object TilesUtils {
    private val TAG = TilesUtils::class.java.simpleName

    const val ML_WIDGET_DATA_FOLDER = "ml_widgets_data"
    const val M_WIDGET_DATA_FOLDER = "m_widgets_data"
    const val N_WIDGET_DATA_FOLDER = "n_widgets_data"

    /**
     * Returns filesDir/deviceType/deviceId/n_widgets_data/ with a trailing separator, so a locale
     * code can be appended directly, as getWidgetsImagePath expects; for example, device type X
     * and ID Y give .../files/X/Y/n_widgets_data/.
     */
    @JvmStatic
    fun getWidgetsFolderPath(context: Context?): String {
        // The device ID is the second folder level, so each connected device keeps its own widget
        // data.
        val id = HostManagerUtils.getCurrentDeviceID(context)
        // info type 2 yields the device type
        val deviceType = HostManagerInterface.getInstance().getInfo(
            2,
            id
        )
        // modelNumber is only logged; it plays no part in the returned path.
        val modelNumber = HostManagerUtils.getDeviceTypeInt(context)
        TLSLog.i(
            TAG,
            "getWidgetsFolderPath(), deviceType: " + deviceType + ", deviceId: " + id
                    + ", modelNumber: " + modelNumber
        )
        // The folder sits under the context returned by getEncryptionContext, not under the
        // context passed in.
        val contextFilesDirPath =
            HostManagerUtils.getEncryptionContext(context).filesDir.toString()
        TLSLog.i(
            TAG, "getWidgetsFolderPath(), image folder path : " + (contextFilesDirPath + File.separator
                + deviceType + File.separator + id + File.separator
                    + N_WIDGET_DATA_FOLDER + File.separator)
        )

        // The log above and this return build the same string separately, so a change to the
        // layout must be made in both places.
        return contextFilesDirPath + File.separator +
                deviceType + File.separator + id + File.separator + N_WIDGET_DATA_FOLDER + File.separator
    }

    /**
     * path must already end with a separator, because localeCode is appended without one. Example:
     * with path p/, locale de and image a.png, the result is p/de/a.png if p/de holds a.png;
     * otherwise it is p/en/a.png, and that English path is returned without checking that it
     * exists. The result is never null, even though the return type is nullable.
     */
    @JvmStatic
    fun getWidgetsImagePath(
        path: String, localeCode: String,
        imgFileName: String
    ): String? {
        var imageFilePath: String? = null
        val filePath = path + localeCode

        val file = File(filePath)
        TLSLog.i(
            TAG, ("getWidgetsImagePath(), localeCode: " + localeCode + " localePath: " + filePath
                    + " file exits: " + file.exists())
        )
        if (file.exists()) {
            val imageFile = File(filePath + File.separator + imgFileName)
            imageFilePath = filePath + File.separator + imgFileName
            if (!imageFile.exists()) {
                imageFilePath = path + "en" + File.separator + imgFileName
            }
        } else {
            // When the locale folder itself is missing, the English path is used without looking
            // for the image in the locale folder.
            imageFilePath = (path + "en" + File.separator + imgFileName)
        }

        TLSLog.i(TAG, "getWidgetsImagePath(), image File path: $imageFilePath")
        return imageFilePath
    }

    /**
     * Tests clock IDs first, then connected devices, schedule and weather; every other ID, an
     * unknown one included, falls into the health group.
     */
    fun getCategoryFromTilesName(tileID: String): String {
        return when {
            (tileID == TilesName.ALARM.tilesID || tileID == TilesName.WORLDCLOCK.tilesID
                    || tileID == TilesName.TIMER.tilesID) -> {
                CommonUtilities.getString(R.string.tile_GROUP_NAME_CLOCK)
            }

            (tileID == TilesName.MEDIA_CONTROLLER.tilesID
                    || tileID == TilesName.BATTERY.tilesID) -> {
                CommonUtilities.getString(R.string.tile_GROUP_NAME_CONNECTED_DEVICES)
            }

            (tileID == TilesName.CALENDAR.tilesID
                    || tileID == TilesName.CALENDAR_EVENT.tilesID) -> {
                CommonUtilities.getString(R.string.tile_GROUP_NAME_SCHEDULE)
            }

            (tileID == TilesName.WEATHER.tilesID
                    || tileID == TilesName.WEATHER_FORECAST.tilesID) -> {
                CommonUtilities.getString(R.string.tile_GROUP_NAME_WEATHER)
            }

            else -> {
                CommonUtilities.getString(R.string.tile_GROUP_NAME_SAMSUNG_HEALTH)
            }
        }
    }

    /**
     * Returns the string resource for each TilesName ID; IDs are compared as exact strings, so
     * "09" does not match BATTERY's "9".
     */
    fun getLocalizedTilesName(tileID: String): String {
        when (tileID) {
            TilesName.ALARM.tilesID -> {
                return CommonUtilities.getString(R.string.tile_name_alarm)
            }

            TilesName.MEDIA_CONTROLLER.tilesID -> {
                return CommonUtilities.getString(R.string.tile_name_media_controller)
            }

            TilesName.CALENDAR.tilesID -> {
                return CommonUtilities.getString(R.string.tile_name_monthly_calendar)
            }

            TilesName.WEATHER.tilesID -> {
                return CommonUtilities.getString(R.string.tile_name_weather)
            }

            TilesName.WEATHER_FORECAST.tilesID -> {
                return CommonUtilities.getString(R.string.tile_name_weather_forecast)
            }

            TilesName.CALENDAR_EVENT.tilesID -> {
                return CommonUtilities.getString(R.string.tile_name_today_event)
            }

            TilesName.WORLDCLOCK.tilesID -> {
                return CommonUtilities.getString(R.string.tile_name_world_clock)
            }

            TilesName.TIMER.tilesID -> {
                return CommonUtilities.getString(R.string.tile_name_timer)
            }

            TilesName.DAILY_ACTIVITY.tilesID -> {
                return CommonUtilities.getString(R.string.tile_name_daily_activity)
            }

            TilesName.SLEEP.tilesID -> {
                return CommonUtilities.getString(R.string.tile_name_sleep)
            }

            TilesName.STEPS.tilesID -> {
                return CommonUtilities.getString(R.string.tile_name_steps)
            }

            TilesName.STRESS.tilesID -> {
                return CommonUtilities.getString(R.string.tile_name_stress)
            }

            TilesName.CYCLE_TRACKING.tilesID -> {
                return CommonUtilities.getString(R.string.tile_name_cycle_tracking)
            }

            TilesName.BLOOD_OXYGEN.tilesID -> {
                return CommonUtilities.getString(R.string.tile_name_blood_oxygen)
            }

            TilesName.MULTI_WORKOUT.tilesID -> {
                return CommonUtilities.getString(R.string.tile_name_multi_workouts)
            }

            TilesName.HEALTH_SUMMARY.tilesID -> {
                return CommonUtilities.getString(R.string.tile_name_health_summary)
            }

            TilesName.HEART_RATE.tilesID -> {
                return CommonUtilities.getString(R.string.tile_name_heart_rate)
            }

            TilesName.FOOD.tilesID -> {
                return CommonUtilities.getString(R.string.tile_name_food)
            }

            TilesName.WATER.tilesID -> {
                return CommonUtilities.getString(R.string.tile_name_water)
            }
            TilesName.TOGETHER.tilesID -> {
                return CommonUtilities.getString(R.string.tile_name_together)
            }
            TilesName.BATTERY.tilesID -> {
                return CommonUtilities.getString(R.string.tile_name_battery)
            }

            else -> {
                // An unknown ID gives an empty name rather than an exception.
                return ""
            }
        }
    }

}
