package app.device

import android.database.Cursor

/**
 * One row of the phone's device dashboard table
 * (content://com.samsung.android.wearable.deviceinfocontentprovider.provider/dashboard_table).
 */
class ConnectedDevice(cursor: Cursor) {
    val deviceId: String? = cursor.stringOf("device_id")
    val deviceName: String? = cursor.stringOf("device_name")
    val packageName: String = cursor.stringOf("package_name") ?: ""
    val image: ByteArray = cursor.blobOf("image")
    val watchfaceImage: ByteArray = cursor.blobOf("watchface_image")
    val pairingTime: Long = cursor.getColumnIndex("pairing_time").let { if (it < 0 || cursor.isNull(it)) 0L else cursor.getLong(it) }
    val connectionStatus: Int = cursor.intOf("connection_status")
    val fotaUpdateAvailable: Int = cursor.intOf("fota_update_available")

    private companion object {
        fun Cursor.stringOf(column: String): String? =
            getColumnIndex(column).let { if (it < 0 || isNull(it)) null else getString(it) }

        fun Cursor.blobOf(column: String): ByteArray =
            getColumnIndex(column).let { if (it < 0 || isNull(it)) ByteArray(0) else getBlob(it) }

        fun Cursor.intOf(column: String): Int =
            getColumnIndex(column).let { if (it < 0 || isNull(it)) 0 else getInt(it) }
    }
}
