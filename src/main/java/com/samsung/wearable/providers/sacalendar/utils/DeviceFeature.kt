/*
 * Decides whether the device counts as Samsung and caches the answer, so Build values are read and
 * compared only until the first result is stored.
 */
package com.samsung.wearable.providers.sacalendar.utils

import android.os.Build
import java.util.Locale

object DeviceFeature {
    private const val MODEL_SAMSUNG = "samsung"
    private const val MODEL_GOOGLE = "google"

    private var sIsSamsungFeatureSupported: Boolean? = null

    val isSamsungFeatureSupported: Boolean
        get() {
            if (sIsSamsungFeatureSupported == null) {
                sIsSamsungFeatureSupported = isSamsungDevice
            }

            return sIsSamsungFeatureSupported!!
        }

    private val isSamsungDevice: Boolean
        get() {
            val brand: String = Build.BRAND.lowercase(Locale.ENGLISH)
            val manufacturer: String = Build.MANUFACTURER.lowercase(Locale.ENGLISH)

            // Brand wins over manufacturer: a google brand returns false even if the manufacturer
            // is samsung, and any other brand falls back to the manufacturer.
            if (MODEL_SAMSUNG == brand) {
                return true
            } else {
                if (MODEL_GOOGLE == brand) {
                    return false
                }
            }

            return MODEL_SAMSUNG == manufacturer
        }
}
