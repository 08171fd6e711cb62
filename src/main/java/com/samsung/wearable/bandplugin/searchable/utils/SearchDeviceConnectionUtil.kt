/*
 * Gives the search feature a connection-type id for a device, taken from SearchConnectionTypes.
 * getConnectedTypeForSearch is the only public entry: BAND_FACE items take the watch-face path and
 * every other view type takes the general path. Both paths read the stored connection type through
 * HostManagerUtils, where 1 means BT and 2 means SCS.
 */
package com.samsung.wearable.bandplugin.searchable.utils

import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities
import com.samsung.wearable.bandplugin.util.HostManagerUtils

object SearchDeviceConnectionUtil {
    private const val TAG = "SearchDeviceConnectionUtil"

    /**
     * Ultra power saving is checked first and overrides any stored connection. Otherwise 1 maps to
     * BT, 2 to SCS, and any other value, including an unknown device, maps to DISCONNECT.
     */
    private fun getConnectedTypeForOtherSearchItems(deviceId: String?): Int {
        val connectionType: Int =
            if (Utilities.isUltraPowerSavingMode(deviceId)) {
                SearchConnectionTypes.UPS.connectionId
            } else {
                val connectedType =
                    HostManagerUtils.getConnectedTypeFromDB(
                        HostManagerApplication.getAppContext(),
                        deviceId
                    )
                SearchLog.i(
                    TAG,
                    "getConnectedTypeForOtherSearchItems() connection type $connectedType"
                )
                // 1: BT connected, 2: SCS connected
                when (connectedType) {
                    1 -> {
                        SearchConnectionTypes.BT.connectionId
                    }
                    2 -> {
                        SearchConnectionTypes.SCS.connectionId
                    }
                    else -> {
                        SearchConnectionTypes.DISCONNECT.connectionId
                    }
                }
            }

        return connectionType
    }

    /**
     * There is no ultra power saving check here, and both 1 and 2 map to BT. Watch-face items
     * therefore never get SCS or UPS, only BT or DISCONNECT.
     */
    private fun getConnectedTypeForWatchfaceSearchItems(deviceId: String?): Int {
        var connectionType = SearchConnectionTypes.DISCONNECT.connectionId
        val connectedType = HostManagerUtils.getConnectedTypeFromDB(
            HostManagerApplication.getAppContext(),
            deviceId
        )
        SearchLog.i(
            TAG,
            "getConnectedTypeForWatchfaceSearchItems() connection type $connectedType"
        )
        when (connectedType) {
            1 -> {
                connectionType = SearchConnectionTypes.BT.connectionId
            }
            2 -> {
                connectionType = SearchConnectionTypes.BT.connectionId
            }
        }
        return connectionType
    }

    @JvmStatic
    fun getConnectedTypeForSearch(deviceId: String?, itemType: SearchResultViewType = SearchResultViewType.OTHER): Int {
        var connectionType: Int
        when(itemType) {
            SearchResultViewType.BAND_FACE -> {
                connectionType = getConnectedTypeForWatchfaceSearchItems(deviceId)
            }
            else -> {
                connectionType = getConnectedTypeForOtherSearchItems(deviceId)
            }
        }
        return connectionType
    }
}
