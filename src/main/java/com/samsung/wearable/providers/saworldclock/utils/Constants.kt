/*
 * Holds shared values in a companion object: time spans in milliseconds, the home-zone content URI
 * that the action receiver queries, and the clock package name that the package receiver matches.
 * It also holds several tag, key and action strings.
 */
package com.samsung.wearable.providers.saworldclock.utils

import android.net.Uri

/**
 * Contains all of the common constant values and strings.
 */

class Constants {

    companion object {
        const val SECOND_MILLIS = 1_000
        val MINUTE_MILLIS: Int = 60 * SECOND_MILLIS // 1 minute
        /**
         * This works out to 60 × 60,000 = 3,600,000.
         */
        val HOUR_MILLIS: Int = 60 * MINUTE_MILLIS // 1 hour

        const val PROVIDER_AUTHORITY = "com.sec.android.provider.stri_s1_worldclock"
        const val PROVIDER_PATH_HOMEZONE = "HOMEZONE"
        val WCDATA_URI = Uri.parse("content://$PROVIDER_AUTHORITY/$PROVIDER_PATH_HOMEZONE/")
        const val WORLDCLOCK_CITY_LIST_TAG = "Clockpackage:WorldClockCityList"
        const val WORLDCLOCK_GOBE_TAG = "Clockpackage:WorldClockGlobe"
        const val PKG_NAME = "com.sec.android.app.clockpackage"
        const val WAKE_LOCK_TIME = 5000L
        const val MAP_KEY_WHERE = "where"
        const val MAP_DATA_WHERE_WATCH = "from_watch"
        const val ACTION_WORLDCLOCK_VIEW = "com.sec.android.app.clockpackage.INTENT_WORLDCLOCK"
    }
}
