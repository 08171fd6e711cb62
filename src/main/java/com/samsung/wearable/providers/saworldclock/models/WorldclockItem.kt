package com.samsung.wearable.providers.saworldclock.models

/**
 * A city of the phone's world clock as read from the clock provider: display name, time zone id
 * and coordinates. A coordinate that could not be read counts as 0.
 */
class WorldclockItem(val cityName: String, val timezoneId: String, latitude: Double?, longitude: Double?) {
    val latitude: Double = latitude ?: 0.0
    val longitude: Double = longitude ?: 0.0
}
