/*
 * Lists the tip pages, and isTipsPageSupported must handle every entry.
 */
package com.samsung.wearable.bandplugin.activity.tipsandusermanual

enum class TipsFragmentItems {
    GET_HELP_IN_AN_EMERGENCY,
    TRACK_YOUR_DAILY_ACTIVITY,
    UNDERSTAND_YOUR_SLEEP_FOR_BETTER_REST
}
