/*
 * Holds the preference file prefix, a usage-log label and the two app tables. The maps mirror each
 * other: each of the 12 names maps to an id from 1 to 12, and that id maps back to the same name.
 * Adding an app therefore means adding it to both maps. The names also serve as the resource entry
 * names that AppsUtils looks up.
 */
package com.samsung.wearable.bandplugin.apps

class AppsConstants {

    companion object {

        // SharedPref names
        const val APPS_SHARED_PREFERENCE_FILE_NAME =
                "com.samsung.android.companionservice.watchapps.SHARED_PREF_FILE"
        const val SALOGGING_APPS_STATUS_NAME = "App order"

        val appsDictionaryWithNameToId = mapOf(
                "samsung_health" to 1,
                "media_controller" to 2,
                "find_my_phone" to 3,
                "weather" to 4,
                "calendar" to 5,
                "settings" to 6,
                "timer" to 7,
                "alarm" to 8,
                "stop_watch" to 9,
                "world_clock" to 10,
                "camera_controller" to 11,
                "calculator" to 12
        )

        val appsDictionaryWithIdToName = mapOf(
                1 to "samsung_health",
                2 to "media_controller",
                3 to "find_my_phone",
                4 to "weather",
                5 to "calendar",
                6 to "settings",
                7 to "timer",
                8 to "alarm",
                9 to "stop_watch",
                10 to "world_clock",
                11 to "camera_controller",
                12 to "calculator"
        )
    }

}
