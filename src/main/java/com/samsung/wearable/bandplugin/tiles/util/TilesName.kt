/*
 * Gives each known tile its string identifier; the IDs jump from 9 to 20, and TilesUtils compares
 * incoming tile IDs against these values.
 */
package com.samsung.wearable.bandplugin.tiles.util

enum class TilesName(val tilesID: String) {
    ALARM("1"),
    WEATHER("2"),
    CALENDAR("3"),
    TIMER("4"),
    WORLDCLOCK("5"),
    MEDIA_CONTROLLER("6"),
    WEATHER_FORECAST("7"),
    CALENDAR_EVENT("8"),
    BATTERY("9"),
    STEPS("20"),
    MULTI_WORKOUT("21"),
    STRESS("22"),
    DAILY_ACTIVITY("23"),
    CYCLE_TRACKING("24"),
    HEART_RATE("25"),
    WATER("26"),
    FOOD("27"),
    SLEEP("28"),
    HEALTH_SUMMARY("29"),
    BLOOD_OXYGEN("30"),
    TOGETHER("31")
}
