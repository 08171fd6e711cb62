/*
 * Builds the list of registered devices minus those whose address belongs to an auto-switch entry
 * that is neither a watch/band nor uncategorised. Any exception is printed and gives an empty
 * list.
 */
package com.samsung.wearable.bandplugin.activity.connection

import android.content.Context
import registry.AutoSwitchData
import registry.DeviceDatabase
import registry.DeviceRecord

object AutoSwitchUtils {

    /**
     * Entries are compared by ordinal against the integer category stored in each auto-switch
     * entry, so reordering these constants changes which entries are filtered.
     */
    enum class CATEGORY {
        WATCH_BAND,
        RING
    }

    @JvmStatic
    fun getSupportAutoSwitchDevice(context: Context?): List<DeviceRecord> {
        try {
            val autoSwitchDevices: MutableList<AutoSwitchData> =
                DeviceDatabase.queryAllAutoSwitchData(context)

            // Skip watch/band entries and entries without a category
            val ringsDevice =
                autoSwitchDevices.filter { it.category != CATEGORY.WATCH_BAND.ordinal && it.category != -1 }

            val ringAddresses = ringsDevice.map { it.address }
            val ringAddrSet = ringAddresses.toHashSet()

            val registeredDevices = DeviceDatabase().getFeatureRegistryData(context)

            // Keep only registered devices whose address is not in the auto switch set
            return registeredDevices.filter { it.deviceId !in ringAddrSet }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return emptyList()
    }
}
