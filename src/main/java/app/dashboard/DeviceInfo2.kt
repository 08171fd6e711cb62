/*
 * Mutable per-device dashboard entry; drawable and connectionStatus are not constructor parameters
 * and start as null and 0.
 */
package app.dashboard

import android.graphics.drawable.Drawable

open class DeviceInfo2(
    var packageName: String?,
    var deviceId: String?,
    var deviceName: String?,
    var previewImage: ByteArray,
    var previewWatchface: ByteArray,
    var pairingTime: Long
) {
    var drawable: Drawable? = null
    var connectionStatus = 0
}
