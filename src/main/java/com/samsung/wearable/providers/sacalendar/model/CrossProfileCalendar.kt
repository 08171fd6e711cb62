/*
 * Holds the enabled flag, visibility and color of a cross-profile calendar, with a readable
 * toString.
 */
package com.samsung.wearable.providers.sacalendar.model

class CrossProfileCalendar(
    val enabled: Boolean,
    val visibility: Boolean,
    val color: Int
) {
    override fun toString(): String {
        return "CrossProfileCalendar($enabled, $visibility, $color)"
    }
}
