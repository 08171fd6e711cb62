/*
 * Pairs an enabled flag with a zone id; toString joins them directly, as trueUTC.
 */
package com.samsung.wearable.providers.sacalendar.model

class CTimeZone(
    val enabled: Boolean,

    val timeZone: String
) {

    override fun toString(): String {
        return enabled.toString() + timeZone
    }
}
