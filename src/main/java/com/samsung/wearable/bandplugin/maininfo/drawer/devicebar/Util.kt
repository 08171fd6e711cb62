/*
 * Helpers for comparing device strings, finding which device ID to use, and reading the app
 * locale. The device ID lookup tries several sources in a fixed order and falls back to an empty
 * string.
 */
package com.samsung.wearable.bandplugin.maininfo.drawer.devicebar

import android.content.Context

import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.activity.connection.PluginConnectionListener
import com.samsung.wearable.bandplugin.maininfo.util.HomeLog
import com.samsung.wearable.bandplugin.util.HostManagerUtils

import java.util.Locale

import registry.DeviceDatabase

import registry.DeviceRecord

object Util {
    private const val TAG = "[DeviceBar]Util"

    fun equalsIgnoreCase(a: String?, b: String?): Boolean {
        // Two nulls compare as false, as does one null; "ABC" and "abc" compare as true.
        return if (a == null && b == null) {
            false
        } else a?.equals(b, ignoreCase = true) ?: false
    }

    fun getLastLaunchDeviceId(context: Context?): String {
        var activateWatchDeviceId: String = PluginConnectionListener.getActivateWatchDeviceId()
        // Fallback order: the active watch ID, then the current device ID, then the first record
        // from the registry query, and finally "".
        if (activateWatchDeviceId == "") {
            activateWatchDeviceId = if (HostManagerUtils.getCurrentDeviceID(context) == null) "" else HostManagerUtils.getCurrentDeviceID(
                context
            )
            HomeLog.i(TAG, "getCurrentDeviceID $activateWatchDeviceId")
        }
        if (activateWatchDeviceId == "") {
            val db = DeviceDatabase()
            // Only this step needs the context, and it throws if the context is null when this
            // step is reached.
            val pDeviceData: List<DeviceRecord> = db.queryLastLaunchDeviceRegistryData(context!!)
            if (pDeviceData.isNotEmpty()) {
                activateWatchDeviceId = if (pDeviceData[0].deviceId != null) pDeviceData[0].deviceId!! else ""
                HomeLog.i(TAG, "queryLastLaunchDeviceRegistryData $activateWatchDeviceId")
            }
        }

        HomeLog.i(TAG, "getLastLaunchDeviceId :: $activateWatchDeviceId")
        return activateWatchDeviceId
    }

    fun getLocale(): Locale {
        return try {
            val res = HostManagerApplication.getAppContext().resources
            // Returns the first configured locale; a null value or any failure falls back to
            // Locale.US.
            res.configuration.locales[0]
                ?: throw NullPointerException()
        } catch (e: Throwable) {
            HomeLog.e(TAG, "getLocale() : Exception : $e")
            Locale.US
        }
    }
}
