/*
 * Shared constants: sync start (1) and stop (0) values, and a log-tag prefix.
 */
package com.samsung.wearable.providers.battery

object DCBatteryConstant {
    const val EXTRA_SYNC_START = 1
    const val EXTRA_SYNC_STOP = 0

    const val TAG_PREFIX = "DC.BandProvider"
}
