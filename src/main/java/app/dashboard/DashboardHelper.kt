/*
 * Reads and writes device rows in a dashboard content provider and sends broadcasts to the app
 * that owns a device. Each by-id helper goes through getDevicesByDeviceId, which runs a fresh
 * provider query, and uses only the first returned row, so every helper call costs one query.
 * Platform Bluetooth states are mapped to ConnectionState before they are stored. The status and
 * FOTA update methods read the row first and write only when the value differs.
 * getConnectedDeviceInfoList builds a de-duplicated list, sorted by pairing time, from the
 * connected rows.
 */
package app.dashboard

import android.bluetooth.BluetoothProfile
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.device.ConnectedDevice
import app.log.DebugLog2

class DashboardHelper {
    /**
     * Orders entries by ascending pairing time through compareValues, so the earliest-paired
     * device comes first; e.g. times 300, 100, 200 sort to 100, 200, 300.
     */
    private class PairingTimeComparator :
        Comparator<DeviceInfo2> {
        override fun compare(o1: DeviceInfo2, o2: DeviceInfo2): Int {
            return compareValues(o1.pairingTime, o2.pairingTime)
        }
    }

    enum class FotaStatus(val value: Int) {
        NOT_AVAILABLE(0), AVAILABLE(1);

        companion object {
            /**
             * Any unknown code falls back to "NOT_AVAILABLE", so e.g. 5 logs the same as 0; here
             * it only produces log text.
             */
            fun describe(status: Int): String {
                return when (status) {
                    NOT_AVAILABLE.value -> "NOT_AVAILABLE"
                    AVAILABLE.value -> "AVAILABLE"
                    else -> "NOT_AVAILABLE"
                }
            }
        }
    }

    enum class ConnectionState(val value: Int) {
        /**
         * EMPTY (-1) is what getConnectionStatusByDeviceId returns when no row exists, so it never
         * comes from the connection_status column itself.
         */
        EMPTY(-1), DISCONNECTED(0), CONNECTING(1), CONNECTED(2), DISCONNECTING(3);

        companion object {
            /**
             * Any code outside -1..3 falls back to DISCONNECTED; e.g. 7 gives DISCONNECTED.
             */
            fun fromValue(value: Int): ConnectionState {
                return when (value) {
                    0 -> DISCONNECTED
                    1 -> CONNECTING
                    2 -> CONNECTED
                    3 -> DISCONNECTING
                    -1 -> EMPTY
                    else -> DISCONNECTED
                }
            }
        }
    }

    // A device is added when it is the requested one or already has an image.
    fun shouldAddDevice(connectedDevice: ConnectedDevice, shouldAddDeviceId: String): Boolean {
        return connectedDevice.deviceId == shouldAddDeviceId || connectedDevice.image.isNotEmpty()
    }

    /**
     * Converts a platform Bluetooth profile state before storing it; nothing is written when the
     * row is missing or already holds the mapped value.
     */
    fun setConnectionStatus(context: Context, deviceId: String, status: Int) {
        updateConnectionStatusByDeviceId(context, deviceId, mapConnectionStatus(status))
    }

    /**
     * Only BluetoothProfile.STATE_CONNECTED (2) yields CONNECTED (2); every other state, including
     * connecting (1) and disconnecting (3), is stored as DISCONNECTED (0).
     */
    fun mapConnectionStatus(state: Int): Int {
        return when (state) {
            BluetoothProfile.STATE_CONNECTED -> ConnectionState.CONNECTED.value
            1 -> ConnectionState.DISCONNECTED.value
            else -> ConnectionState.DISCONNECTED.value
        }
    }

    /**
     * Queries every provider row with no selection and keeps only those whose connection_status
     * equals CONNECTED (2). On an exception, the rows read so far are returned and the error is
     * only logged. The list is mutable because getConnectedDeviceInfoList may append a fallback
     * device to it.
     */
    fun getConnectedDevices(context: Context): MutableList<ConnectedDevice> {
        val devices: MutableList<ConnectedDevice> = arrayListOf()

        try {
            val cursor = context.contentResolver?.query(dashboardUri, null, null, null, null)
            if (cursor != null && cursor.count > 0) {
                while (cursor.moveToNext()) {
                    val status =
                        cursor.getInt(cursor.getColumnIndex("connection_status"))
                    if (status == ConnectionState.CONNECTED.value) {
                        devices.add(ConnectedDevice(cursor))
                    }
                }
            }
            cursor?.close()
        } catch (e: Exception) {
            DebugLog2.info("DashboardHelper", "getConnectedDeviceData() : Exception = $e")
        }

        DebugLog2.info("DashboardHelper", "getConnectedDeviceData() : size = ${devices.size}")
        return devices
    }

    /**
     * Returns one entry per device id. An entry whose preview image is empty
     * is replaced by a later entry with the same device id.
     * The result is sorted by pairing time.
     */
    fun getConnectedDeviceInfoList(context: Context, shouldAddDeviceId: String): List<DeviceInfo2> {
        DebugLog2.info("DashboardHelper", "[getConnectedDeviceInfoListWithImage]")
        val deviceInfoList = arrayListOf<DeviceInfo2>()

        try {
            val deviceList = getConnectedDevices(context)

            // When nothing is connected, it falls back to the first row for the requested id,
            // whatever that row's connection status, so that device can still be listed.
            if (deviceList.isEmpty()) {
                val deviceById: List<ConnectedDevice> = getDevicesByDeviceId(context, shouldAddDeviceId)
                if (deviceById.isNotEmpty()) {
                    deviceList.add(deviceById[0])
                }
            }

            DebugLog2.info("DashboardHelper", "[getConnectedDeviceInfoListWithImage] deviceList: " + deviceList.size)

            val deviceHashMap = HashMap<String, DeviceInfo2>()
            for (device in deviceList) {
                if (shouldAddDevice(device, shouldAddDeviceId)) {
                    val deviceInfo = DeviceInfo2(
                        device.packageName,
                        device.deviceId,
                        device.deviceName,
                        device.image,
                        device.watchfaceImage,
                        device.pairingTime
                    )
                    val key = device.deviceId
                    // Rows with a null device id never enter the map, so they are absent from the
                    // result even though the log line below still runs for them.
                    if (key != null) {
                        val existInfo = deviceHashMap[key]
                        // The first entry for an id is kept unless its preview image is empty.
                        // E.g. rows A(empty), A(img1), A(img2) leave A(img1), while A(empty),
                        // A(empty) leaves the second one.
                        if (existInfo == null || existInfo.previewImage.isEmpty()) {
                            deviceHashMap[key] = deviceInfo
                            DebugLog2.info("DashboardHelper", "getConnectedDeviceInfoListWithImage() : $key added!")
                        }
                    }
                    DebugLog2.info("DashboardHelper", "getConnectedDeviceInfoListWithImage() :: ${device.deviceId}, size = ${device.image.size}  added!")
                } else {
                    DebugLog2.info("DashboardHelper", "getConnectedDeviceInfoListWithImage() isNullOrEmpty device id")
                }
            }
            // HashMap values come out in no defined order, so the list is only meaningful after
            // the sort below.
            val uniqueDeviceInfoList = ArrayList<DeviceInfo2>(deviceHashMap.values)
            deviceInfoList.addAll(uniqueDeviceInfoList)
        } catch (e: Exception) {
            // An exception before addAll leaves the list empty, because the list is filled only
            // after the loop completes.
            DebugLog2.error("DashboardHelper", "getConnectedDeviceInfoListWithImage() : Exception = $e")
        }

        // Sorts by pairing time.
        if (deviceInfoList.size > 1) {
            deviceInfoList.sortWith(PairingTimeComparator())
        }

        return deviceInfoList
    }

    /**
     * Returns EMPTY (-1) when no row exists, so callers can tell a missing device from a
     * DISCONNECTED (0) one.
     */
    fun getConnectionStatusByDeviceId(context: Context, deviceId: String): Int {
        val devices: List<ConnectedDevice> = getDevicesByDeviceId(context, deviceId)
        if (devices.isEmpty()) return ConnectionState.EMPTY.value
        val value: Int = devices[0].connectionStatus
        DebugLog2.info("DashboardHelper", "getConnectionStatusByDeviceId() : $deviceId - ${ConnectionState.fromValue(value)}")
        return value
    }

    /**
     * Passes "device_id" as the selection text and the id as its argument, and returns every
     * matching row in cursor order. An exception is logged and yields only the rows read before
     * it, which is often an empty list.
     */
    fun getDevicesByDeviceId(context: Context, deviceId: String): List<ConnectedDevice> {
        val devices: MutableList<ConnectedDevice> = mutableListOf()
        try {
            val cursor = context.contentResolver.query(
                dashboardUri,
                null,
                "device_id",
                arrayOf(deviceId),
                null
            )
            if (cursor != null && cursor.count > 0) {
                while (cursor.moveToNext()) {
                    val device = ConnectedDevice(cursor)
                    devices += device
                }
            }
            cursor?.close()
        } catch (e: Exception) {
            DebugLog2.info("DashboardHelper", "getDeviceByDeviceId() : Exception = $e")
        }

        DebugLog2.info("DashboardHelper", "getDeviceByDeviceId() : size = ${devices.size}")
        return devices
    }

    /**
     * Returns null only when no row matches; when several rows match, the first row's package is
     * used.
     */
    fun getPackageNameByDeviceId(context: Context, deviceId: String): String? {
        val devices: List<ConnectedDevice> = getDevicesByDeviceId(context, deviceId)
        if (devices.isEmpty()) return null
        val packageName: String = devices[0].packageName
        DebugLog2.info("DashboardHelper", "getPackageNameByDeviceId() : $deviceId - $packageName")
        return packageName
    }

    /**
     * A missing row yields 0, not null, so callers cannot tell it apart from a stored pairing time
     * of 0.
     */
    fun getPairingTimeByDeviceId(context: Context, deviceId: String): Long? {
        val devices: List<ConnectedDevice> = getDevicesByDeviceId(context, deviceId)
        if (devices.isEmpty()) return 0L
        val pairingTime: Long = devices[0].pairingTime
        DebugLog2.info("DashboardHelper", "getPairingTimeByDeviceId() : $deviceId - $pairingTime")
        return pairingTime
    }

    /**
     * Returns false both when no row exists and when the first row's status is anything other than
     * CONNECTED (2).
     */
    fun isDeviceConnected(context: Context, deviceId: String): Boolean {
        val devices: List<ConnectedDevice> = getDevicesByDeviceId(context, deviceId)
        if (devices.isEmpty()) return false
        val connectionStatus: Int = devices[0].connectionStatus
        DebugLog2.info("DashboardHelper", "isDeviceConnected() : $deviceId - ${ConnectionState.fromValue(connectionStatus)}")
        return connectionStatus == ConnectionState.CONNECTED.value
    }

    /**
     * Returns true only when the first row's fotaUpdateAvailable equals AVAILABLE (1); a missing
     * row gives false.
     */
    fun isFotaAvailableByDeviceId(context: Context, deviceId: String): Boolean {
        val deviceList: List<ConnectedDevice> = getDevicesByDeviceId(context, deviceId)
        if (deviceList.isEmpty()) return false
        val fotaStatus: Int = deviceList[0].fotaUpdateAvailable
        DebugLog2.info("DashboardHelper", "isFotaAvailableByDeviceId() : $deviceId - ${FotaStatus.describe(fotaStatus)}")
        return fotaStatus == FotaStatus.AVAILABLE.value
    }

    /**
     * Checks the permissions the package requests in its manifest, not whether they were granted;
     * an unknown package or any other exception gives false.
     */
    fun isSupportedDashboard(context: Context, packageName: String): Boolean {
        val pm = context.packageManager
        var hasPermission = false
        try {
            val pi = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
            val permissions = pi.requestedPermissions
            if (null != permissions && permissions.contains("com.samsung.android.wearable.permission.DEVICE_DASHBOARD_PERMISSION")) {
                hasPermission = true
            }
            DebugLog2.info("DashboardHelper", "isSupportedDashboard() : $packageName has permission? $hasPermission")
        } catch (e: Exception) {
            DebugLog2.info("DashboardHelper", "isSupportedDashboard() : Exception = $e")
        }
        return hasPermission
    }

    /**
     * The request goes only to the device's own package, and only receivers holding the dashboard
     * permission get it; nothing is sent when the id has no row.
     */
    fun sendConnectRequest(context: Context, deviceId: String) {
        sendDashboardBroadcast(context, deviceId, "com.samsung.android.wearable.dashboard.action.CONNECT_REQUEST",
            "com.samsung.android.wearable.permission.DEVICE_DASHBOARD_PERMISSION")
    }

    /**
     * Follows the same delivery rules as sendConnectRequest but uses the disconnect action.
     */
    fun sendDisconnectRequest(context: Context, deviceId: String) {
        sendDashboardBroadcast(context, deviceId, "com.samsung.android.wearable.dashboard.action.DISCONNECT_REQUEST",
            "com.samsung.android.wearable.permission.DEVICE_DASHBOARD_PERMISSION")
    }

    fun sendSoftwareUpdateRequest(context: Context, deviceId: String) {
        // With no matching row the action ends in "null". The broadcast is then still dropped,
        // because sendDashboardBroadcast repeats the same lookup and returns early.
        val action: String = "wearable.SOFTWARE_UPDATE_" + getPackageNameByDeviceId(context, deviceId)
        // Receivers must hold the update permission rather than the dashboard one, and the action
        // name differs for each target package.
        sendDashboardBroadcast(context, deviceId, action,
            "com.samsung.wearable.softwareupdate.permission.FOTA")
    }

    /**
     * Looks up the target package again and makes the intent explicit, so only that app can
     * receive it; a missing row makes it return silently. The receiver finds the device id under
     * device_address and the sending app's package under caller. A null permission would mean
     * receivers need no permission.
     */
    private fun sendDashboardBroadcast(context: Context, deviceId: String, action: String, permission: String?) {
        val intent = Intent(action)
        val callerPackageName: String = context.packageName
        val targetPackageName: String? = getPackageNameByDeviceId(context, deviceId)
        if (targetPackageName != null) {
            intent.setPackage(targetPackageName)
        } else {
            return
        }
        intent.putExtra("device_address", deviceId)
        intent.putExtra("caller", callerPackageName)
        context.sendBroadcast(intent, permission)
        DebugLog2.info("DashboardHelper", "sendDashboardBroadcast() : $deviceId - $action")
    }

    // Updates the provider only when the state has changed.
    fun updateConnectionStatusByDeviceId(context: Context, deviceId: String, value: Int) {
        // Compares against the first matching row; a missing row returns with no update and no
        // log. The update reuses the lookup's selection and argument.
        val devices: List<ConnectedDevice> = getDevicesByDeviceId(context, deviceId)
        if (devices.isEmpty()) return
        val values = ContentValues()
        val device = devices[0]
        if (device.connectionStatus != value) {
            values.put("connection_status", value)
            DebugLog2.info("DashboardHelper", "updateConnectionStatusByDeviceId() : $deviceId ${device.connectionStatus} -> $value")
            try {
                context.contentResolver
                    .update(dashboardUri, values, "device_id",
                        arrayOf(deviceId))
            } catch (e: Exception) {
                DebugLog2.error("DashboardHelper", "updateConnectionStatusByDeviceId() : Exception = $e")
            }
            return
        }
        // This is reached only when the stored value already equals the requested one, and it is
        // logged at error level even though nothing failed.
        DebugLog2.error("DashboardHelper", "updateConnectionStatusByDeviceId() : state is not changed")
    }

    // Updates the provider only when the state has changed.
    fun updateFotaAvailableByDeviceId(
        context: Context,
        deviceId: String,
        available: FotaStatus
    ) {
        // Follows the same read, compare and write flow as updateConnectionStatusByDeviceId,
        // storing the enum's int value in fota_update_available.
        DebugLog2.info("DashboardHelper", "updateFotaAvailableByDeviceId() : deviceId = $deviceId")
        val deviceList: List<ConnectedDevice> = getDevicesByDeviceId(context, deviceId)
        if (deviceList.isEmpty()) return
        val values = ContentValues()
        val device = deviceList[0]
        if (device.fotaUpdateAvailable != available.value) {
            values.put("fota_update_available", available.value)
            DebugLog2.info("DashboardHelper", "updateFotaAvailableByDeviceId() : ${device.fotaUpdateAvailable} -> ${available.value}")
            try {
                context.contentResolver
                    .update(dashboardUri, values, "device_id",
                        arrayOf(deviceId))
            } catch (e: Exception) {
                DebugLog2.error("DashboardHelper", "updateFotaAvailableByDeviceId() : Exception = $e")
            }
            return
        }
        DebugLog2.error("DashboardHelper", "updateFotaAvailableByDeviceId() : state is not changed")
    }

    /**
     * Writes the column without comparing it to the stored value, so every call issues an update
     * when the row exists; a null imgData stores null.
     */
    private fun updateImageDataByDeviceId(
        context: Context,
        deviceId: String,
        imgData: ByteArray?,
        columnName: String
    ) {
        DebugLog2.info("DashboardHelper", "updateImageDataByDeviceId() : deviceId = $deviceId | $columnName")
        val devices: List<ConnectedDevice> = getDevicesByDeviceId(context, deviceId)
        if (devices.isEmpty()) return
        val values = ContentValues()
        values.put(columnName, imgData)
        try {
            context.contentResolver
                .update(dashboardUri, values, "device_id",
                    arrayOf(deviceId))
        } catch (e: Exception) {
            DebugLog2.error("DashboardHelper", "updateImageDataByDeviceId() : Exception = $e")
        }
    }

    /**
     * Replaces the image column of the device's row with these bytes; it does not check the
     * current bytes first.
     */
    fun updateImage(context: Context, deviceId: String, imgData: ByteArray) {
        updateImageDataByDeviceId(context, deviceId, imgData, "image")
    }

    companion object {
        @JvmField
        val dashboardUri: Uri = Uri.parse("content://com.samsung.android.wearable.deviceinfocontentprovider.provider/dashboard_table")
    }
}
