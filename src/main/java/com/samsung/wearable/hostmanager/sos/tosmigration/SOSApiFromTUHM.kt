/*
 * Lists linked watch devices from another app's Device provider table. Only rows whose
 * package_name column equals this app's package name are kept. Each row is read by column position
 * into TUHMLinkedWatchInfo: last_launch is true only for the string "1", and connected is parsed
 * as an Int.
 */
package com.samsung.wearable.hostmanager.sos.tosmigration

import android.content.Context
import android.net.Uri

class SOSApiFromTUHM(private val context: Context) {

    private val tUHMProviderPath = "com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider"
    private val tUHMActualUriPath = "content://" + tUHMProviderPath + "/Device"
    private val tUHMKeyPackageName = "package_name"
    private val tUHMKeyDeviceName = "device_name"
    private val tUHMKeyDeviceBtId = "bt_id"
    private val tUHMKeyIsLastLaunch = "last_launch"
    private val tUHMKeyIsDeviceConnected = "connected"
    private val tUHMProjection = arrayOf(
        tUHMKeyPackageName,
        tUHMKeyDeviceName,
        tUHMKeyDeviceBtId,
        tUHMKeyIsLastLaunch,
        tUHMKeyIsDeviceConnected
    )

    fun getLinkedWatchDevices(): List<TUHMLinkedWatchInfo> {
        // The query can return null. The loop condition then fails at once, giving an empty list,
        // and the finally block's safe call skips closing.
        val cursorDeviceList =
            context.contentResolver.query(
                Uri.parse(tUHMActualUriPath),
                tUHMProjection,
                null, null, null
            )

        val linkedTUHMList = ArrayList<TUHMLinkedWatchInfo>()
        try {
        while (cursorDeviceList?.moveToNext() == true) {
            // Column indices follow the order of tUHMProjection
            val pluginId = cursorDeviceList.getString(0)
            val deviceName = cursorDeviceList.getString(1)
            val deviceBtId = cursorDeviceList.getString(2)
            val isLastLaunch = cursorDeviceList.getString(3).equals("1")
            // There is no catch here: a value that toInt cannot parse throws, and the exception
            // reaches the caller after the finally block closes the cursor.
            val isDeviceConnected = cursorDeviceList.getString(4).toInt()

            val watchData =
                TUHMLinkedWatchInfo(pluginId, deviceName, deviceBtId, isLastLaunch, isDeviceConnected)
            //Skip the device if pluginId is mismatch
            if(watchData.pluginId == context.packageName){
                linkedTUHMList.add(watchData)
            }
        }
        } finally {
            cursorDeviceList?.close()
        }
        return linkedTUHMList
    }
}
