/*
 * Integer constant logged at the start of each cacheDbUpdate run.
 */
package com.samsung.wearable.providers.sacalendar

object Version {
    const val VERSION = 23111701
}
