/*
 * Reports cross-profile support as true only on API S_V2 or newer when DeviceFeature detects a
 * Samsung device.
 */
package com.samsung.wearable.providers.sacalendar.utils

import android.os.Build

object CrossProfileFeature {

    val isSupported: Boolean
        get() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
                return false
            }

            return if (!DeviceFeature.isSamsungFeatureSupported) {
                false
            } else true
        }
}
