/*
 * Computes today's sunrise and sunset for a latitude and longitude as minutes from UTC midnight,
 * all inside the constructor, using the current day of year through the eqtime and decl series.
 */
package com.samsung.wearable.providers.saworldclock.utils

import java.time.LocalDate
import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

class SunriseSunset(lat: Double, lon: Double) {

    companion object {
        // The zenith angle for sunrise/sunset, in radians.
        private const val ZENITH_ANGLE = 1.5853349194640092
    }

    var sunrisemins = 0.0
    var sunsetmins = 0.0

    init {
        val doy = LocalDate.now().dayOfYear
        val y = 0.017202423838958484 * (doy - 1)
        val eqtime = (229.18 * (0.000075 + 0.001868 * cos(y) - 0.032077 * sin(y) - 0.014615 * cos(2 * y) - 0.040849 * sin(2 * y)))
        val decl = (0.006918 - 0.399912 * cos(y) + 0.070257 * sin(y) - 0.006758 * cos(2 * y))
        // Higher-order declination terms, evaluated but not applied.
        sin(2 * y)
        cos(3 * y)
        sin(3 * y)
        val harangle = acos(cos(ZENITH_ANGLE) / (cos(lat * PI / 180.0) * cos(decl)) - tan(lat * PI / 180.0) * tan(decl)) * 180.0 / PI
        // With lon 0, harangle 90 and eqtime 0, sunrise is 360 (06:00 UTC) and sunset is 1080
        // (18:00 UTC). When the acos argument falls outside [-1, 1], harangle is NaN, and so are
        // both results.
        sunrisemins = 720.0 - 4 * (lon + harangle) - eqtime
        sunsetmins = 720.0 - 4 * (lon - harangle) - eqtime
    }
}
