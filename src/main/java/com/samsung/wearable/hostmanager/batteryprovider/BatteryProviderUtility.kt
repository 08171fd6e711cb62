/*
 * Turns Samsung companion-device battery reports (SemCompanionDeviceBatteryInfo) into phone, buds
 * or ring battery models. getDeviceBatteryInfo picks the model by device type and, for buds and
 * ring, keeps a report only when its address matches the last activated device. Every raw status
 * code passes through getChargingStatus. Bluetooth detection checks the connect permission before
 * reading a device's name and UUIDs. parseSEMExtraMetaData reads tag-length-value packets into
 * SEMMetaData entries keyed by SmepTag. The object holds only constants; -1 marks a missing level
 * in getEmptyBatteryInfo and in the hasBudsBatteryValue and hasRingBatteryValue checks.
 */
package com.samsung.wearable.hostmanager.batteryprovider

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import byteutil.ByteConverter
import com.samsung.android.os.SemCompanionDeviceBatteryInfo
import com.samsung.wearable.hostmanager.batteryprovider.models.BatteryInfo
import com.samsung.wearable.hostmanager.batteryprovider.models.BudsBatteryInfo
import com.samsung.wearable.hostmanager.batteryprovider.models.IDeviceBatteryInfo
import com.samsung.wearable.hostmanager.batteryprovider.models.PhoneBatteryInfo
import com.samsung.wearable.hostmanager.batteryprovider.models.RingBatteryInfo
import com.samsung.wearable.hostmanager.utils.Log

object BatteryProviderUtility {
    private val TAG = "BP-BatteryProviderUtility"

    /**
     * isBluetoothDeviceSPPSupportedBuds compares this against ParcelUuid.uuid.toString(), which
     * yields lowercase hex, so the constant has to stay lowercase to match.
     */
    val BUDS_UUID = "f8620674-a1ed-41ab-a8b9-de9ad655729d"

    /**
     * getDeviceBatteryInfo matches this device type code alongside the literal codes 2 (phone) and
     * 3 or 11 (buds).
     */
    val SEM_BATTERY_INFO_DEVICE_TYPE_RING = 7

    /**
     * Of the BudsManagerPackageNames entries, only FRIDAY is included here.
     */
    val SUPPORTED_PACKAGE_LIST = listOf(
        BudsManagerPackageNames.FRIDAY.packageName
    )

    /**
     * Keeps only the low 16 bits, least significant byte first. For example, 0x1234 gives [0x34,
     * 0x12], and 70000 (0x11170) loses its top bit and gives [0x70, 0x11].
     */
    fun intToBytes(value: Int): ByteArray {
        val bytes = ByteArray(2)
        bytes[0] = value.toByte()
        bytes[1] = (value shr 8).toByte()
        return bytes
    }

    /**
     * Only 1 maps to 1; every other value, including negatives, maps to 0.
     */
    fun intToByteTwoCase(intVal: Int): Byte {
        return when (intVal) {
            1 -> {
                1
            }
            else -> {
                0
            }
        }
    }

    /**
     * 0 and 1 pass through unchanged; any other value, such as 5 or -1, becomes 2.
     */
    fun intToByteThreeCase(intVal: Int): Byte {
        return when (intVal) {
            0 -> {
                0
            }
            1 -> {
                1
            }
            else -> {
                2
            }
        }
    }

    /**
     * A phone report is always converted without an address check. Buds and ring reports are
     * converted only when their address equals the matching last-activated address; any other type
     * or address gives null.
     */
    fun getDeviceBatteryInfo(
        semDeviceInfo: SemCompanionDeviceBatteryInfo?,
        lastActivatedBuds: String,
        lastActivatedRing: String
    ): IDeviceBatteryInfo? {
        if (semDeviceInfo == null) return null

        semDeviceInfo.let {
            when (it.deviceType) {
                // phone
                2 -> {
                    return PhoneBatteryInfo(
                        it.batteryLevel,
                        getChargingStatus(it.batteryStatus)
                    )
                }
                // buds
                3,
                11 -> {
                    // Reports from buds other than the last activated pair fall through to the
                    // null return.
                    if (lastActivatedBuds == semDeviceInfo.address) {
                        return getBudsBatteryInfo(semDeviceInfo)
                    }
                }
                SEM_BATTERY_INFO_DEVICE_TYPE_RING -> {
                    if (it.address == lastActivatedRing) {
                        // Builds the same result as getRingBatteryInfo, but only for the last
                        // activated ring.
                        return RingBatteryInfo(
                            it.batteryLevel,
                            getChargingStatus(it.batteryStatus),
                            it.extraBatteryLevelCradle,
                            getChargingStatus(it.extraBatteryStatusCradle)
                        )
                    }
                }
            }
        }

        return null
    }

    /**
     * Each field is -1 except the second, which is 0. hasBudsBatteryValue and hasRingBatteryValue
     * read -1 as "no value".
     */
    fun getEmptyBatteryInfo(): BatteryInfo {
        return BatteryInfo(
            -1,
            0,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1
        )
    }

    /**
     * Before Android 12 (S) there is no runtime BLUETOOTH_CONNECT permission, so the check passes
     * without asking.
     */
    fun checkForBluetoothConnectPermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED) {
                Log.i(TAG, "checkForBluetoothConnectPermission() BLUETOOTH_CONNECT granted")
                true
            } else {
                Log.i(TAG, "checkForBluetoothConnectPermission() BLUETOOTH_CONNECT not granted")
                false
            }
        } else{
            Log.i(TAG, "checkForBluetoothConnectPermission() granted as less than Android S")
            true
        }
    }

    fun isBluetoothDeviceSPPSupportedBuds(
        context: Context,
        bluetoothDevice: BluetoothDevice
    ): Boolean {
        // On S and later, reading name and uuids requires BLUETOOTH_CONNECT, so a missing grant
        // returns false without touching the device.
        if(checkForBluetoothConnectPermission(context)) {
            // If uuids is null, the for loop throws, and the catch turns that into false, as it
            // does for any other exception here.
            try {
                val deviceName = bluetoothDevice.name
                val uuids = bluetoothDevice.uuids
                for (parcelUuid in uuids) {
                    if (parcelUuid.uuid.toString() == BUDS_UUID) {
                        Log.i(TAG, "isBluetoothDeviceSPPSupportedBuds : returning true for $deviceName")
                        return true
                    }
                }
                Log.i(
                    TAG,
                    "isBluetoothDeviceSPPSupportedBuds : returning false for $deviceName"
                )
            } catch (e: Exception) {
                Log.i(
                    TAG,
                    "isBluetoothDeviceSPPSupportedBuds : returning false. error : ${e.localizedMessage}"
                )
                e.printStackTrace()
                return false
            }
            return false
        } else{
            Log.i(TAG, "isBluetoothDeviceSPPSupportedBuds : permission issue")
            return false
        }
    }

    /**
     * Two nulls compare as false, not true, and so does any pair with a null. For example, ("abc",
     * "ABC") is true, while (null, null), ("a", null) and (null, "a") are all false.
     */
    fun equalsIgnoreCase(first: String?, second: String?): Boolean {
        val either = first != null || second != null
        return if (either) {
            if (first != null) {
                return first.equals(second, ignoreCase = true)
            }
            false
        } else {
            false
        }
    }

    /**
     * The cradle level and status always come from the extra cradle fields; only the left and
     * right values depend on the branch below.
     */
    fun getBudsBatteryInfo(semDeviceBatteryInfo: SemCompanionDeviceBatteryInfo?): IDeviceBatteryInfo? {
        if (semDeviceBatteryInfo == null) return null

        semDeviceBatteryInfo.let {
            val leftBattery = it.extraBatteryLevelLeft
            val rightBattery = it.extraBatteryLevelRight

            val commonBattery = it.batteryLevel

            val leftBatteryStatus = getChargingStatus(it.extraBatteryStatusLeft)
            val rightBatteryStatus = getChargingStatus(it.extraBatteryStatusRight)
            val commonBatteryStatus = getChargingStatus(it.batteryStatus)

            Log.i(TAG, "getBudsBatteryInfo()")

            Log.i(
                TAG,
                "leftBattery: $leftBattery" +
                        ", rightBattery: $rightBattery" +
                        ", commonBattery: $commonBattery"
            )

            Log.i(
                TAG,
                "leftBatteryStatus: $leftBatteryStatus" +
                        ", rightBatteryStatus: $rightBatteryStatus" +
                        ", commonBatteryStatus: $commonBatteryStatus"
            )

            // when left and right are both negative, use the common "battery" value for both
            return if (leftBattery < 0 && rightBattery < 0) {
                // Example: left -1, right -1 and batteryLevel 80 give 80 for both sides, each with
                // the common status.
                Log.i(TAG, "both values are negative")
                BudsBatteryInfo(
                    commonBattery,
                    commonBatteryStatus,
                    commonBattery,
                    commonBatteryStatus,
                    semDeviceBatteryInfo.extraBatteryLevelCradle,
                    getChargingStatus(semDeviceBatteryInfo.extraBatteryStatusCradle)
                )
            } else {
                // A single negative side passes through as it is, so left 50 and right -1 stay 50
                // and -1.
                Log.i(TAG, "one of the values not -1")
                BudsBatteryInfo(
                    leftBattery, leftBatteryStatus,
                    rightBattery, rightBatteryStatus,
                    semDeviceBatteryInfo.extraBatteryLevelCradle,
                    getChargingStatus(semDeviceBatteryInfo.extraBatteryStatusCradle)
                )
            }
        }
    }

    /**
     * Returns false only when all three buds levels are exactly -1; any other value, negatives
     * included, counts as present.
     */
    fun hasBudsBatteryValue(batteryInfo: BatteryInfo): Boolean {
        return !(batteryInfo.budsLeftBattery == -1 &&
                batteryInfo.budsRightBattery == -1 &&
                batteryInfo.budsCradleBattery == -1)
    }

    fun getRingBatteryInfo(semDeviceBatteryInfo: SemCompanionDeviceBatteryInfo?): IDeviceBatteryInfo? {
        if (semDeviceBatteryInfo == null) return null

        semDeviceBatteryInfo.let {
            return RingBatteryInfo(
                it.batteryLevel,
                getChargingStatus(it.batteryStatus),
                it.extraBatteryLevelCradle,
                getChargingStatus(it.extraBatteryStatusCradle)
            )
        }
    }

    /**
     * Returns false only when both the ring and ring-cradle levels are exactly -1.
     */
    fun hasRingBatteryValue(batteryInfo: BatteryInfo): Boolean {
        return !(batteryInfo.ringBattery == -1 &&
                batteryInfo.ringCradleBattery == -1)
    }

    /**
     * Searches SmepTag values in declaration order and returns the first entry with this code, or
     * null for an unknown code.
     */
    private fun getSmepKey(tag: Int): SmepTag? {
        Log.i(TAG, "getSmepKey $tag")
        for (key in SmepTag.values()) {
            if (key.tag == tag) {
                Log.i(TAG, "getSmepKey found ${key.desc} of tag $tag")
                return key
            }
        }

        return null
    }

    /*
     * Each entry is a 2-byte little-endian tag, a 1-byte value length and the value bytes.
     * A leading SUPPORTED_FEATURES tag is skipped.
     */
    fun parseSEMExtraMetaData(dataPacket: ByteArray?): ArrayList<SEMMetaData> {
        Log.i(TAG, "parseSEMExtraMetaData() is called ")

        val out: ArrayList<SEMMetaData> = ArrayList()
        try {

            // At least 4 bytes are required; anything shorter, or null, returns an empty list.
            if (dataPacket == null || dataPacket.size < 4) {
                Log.i(TAG, "parseSEMExtraMetaData :: DataPacket is too short.")
                return out
            }

            // Tags are little-endian. Example: the packet 00 01 08 02 01 50 starts with 0x0100
            // (SUPPORTED_FEATURES), so parsing resumes at offset 2. There it finds tag 0x0208
            // (STATE_BATTERY_L), length 1 and value 0x50, and adds SEMMetaData(STATE_BATTERY_L,
            // 80).
            var dOffset = 0
            // If its for Features then skip the Feature Tag Part
            if (((ByteConverter.toUnsigned(dataPacket[dOffset + 0], 0xFF) shl 0 or
                        (ByteConverter.toUnsigned(dataPacket[dOffset + 1], 0xFF) shl 8))
                        .toInt() and 0xFFFF) == SmepTag.SUPPORTED_FEATURES.tag
            ) {
                Log.i(TAG, "parseSEMExtraMetaData :: feature")
                dOffset += 2 // Offset after the Feature Tag
            }

            // Each entry needs a 3-byte header plus its value. A truncated trailing entry makes
            // the indexing or arraycopy throw, and the outer catch then returns the entries
            // already added.
            while (dOffset < dataPacket.size) {
                val tag = (ByteConverter.toUnsigned(dataPacket[dOffset + 0], 0xFF) shl 0 or
                        (ByteConverter.toUnsigned(dataPacket[dOffset + 1], 0xFF) shl 8))
                    .toUShort()

                // The length byte is read unsigned, so a value can hold 0 to 255 bytes.
                val length = ByteConverter.toUnsigned(dataPacket[dOffset + 2], 0xFF)
                val valueBytes = ByteArray(length)
                System.arraycopy(dataPacket, dOffset + 3, valueBytes, 0, length)
                // The offset moves past every entry, known or not, so unknown tags are skipped
                // without losing position.
                dOffset += 3 + length
                val key: SmepTag? = getSmepKey(tag.toInt())

                if (key != null) {
                    Log.i(TAG, "parseSEMExtraMetaData :: key " + key.desc)
                    try {
                        // contentToString renders signed decimals such as "[5, -1]", and only the
                        // first is kept. A first byte 0xC8 therefore yields -56. A zero-length
                        // value yields "[]", which becomes [""]; toInt then throws, and the inner
                        // catch skips that entry.
                        var strings =
                            valueBytes.contentToString().removeSurrounding("[", "]").split(",")

                        val values = strings.map {
                            it.trim().toInt()
                        }

                        if (values.isNotEmpty()) {
                            Log.i(
                                TAG,
                                "parseSEMExtraMetaData :: adding $key and value ${values[0]}"
                            )
                            out.add(SEMMetaData(key, values[0]))
                        } else {
                            Log.i(
                                TAG,
                                "parseSEMExtraMetaData :: invalid value $values"
                            )
                        }
                    } catch (e: Exception) {
                        Log.i(TAG, "parseSEMExtraMetaData :: unable to parse to integer")
                        e.printStackTrace()
                    }
                } else {
                    Log.i(TAG, "parseSEMExtraMetaData :: tag key not found.")
                }
            }

        } catch (e: Exception) {
            Log.i(TAG, "parseSEMExtraMetaData error ${e.localizedMessage}")
            e.printStackTrace()
        }

        return out
    }

    /**
     * Codes 2 and 5 become 1, and all other codes become 0. Every battery model built in this
     * object gets its status values through this mapping.
     */
    fun getChargingStatus(chargingStatusValue: Int): Int {
        return when (chargingStatusValue) {
            2,
            5 -> {
                1
            }
            else -> {
                0
            }
        }
    }

}
