/*
 * Mirrors the band's sync-modes-with-phone advanced feature as a boolean action controller.
 * doAction sends the value via settingSync with 21 and the advancedFeatures group, then clears
 * cached advanced features so getData reloads them. getData parses the cached string and answers
 * false when parsing fails or an exception is thrown. Any failure in doAction is passed to the
 * registered listener.
 */
package com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.modes

import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.IActionController
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.OnActionControlListener

class SyncModesWithPhoneController : IActionController<Boolean> {

    private val deviceId = HostManagerUtils.getCurrentDeviceID(HostManagerApplication.getAppContext())
    private var actionControllerUpdateListener: OnActionControlListener? = null

    override fun doAction(value: Boolean?) {
        SearchLog.i(TAG, "doAction() value: $value")
        try {
            // A null argument is sent as the string "null" because toString is called on a
            // nullable value.
            HostManagerInterface.getInstance().settingSync(
                    21,
                    "syncModes", "advancedFeatures", value.toString())

            SearchCacheDataSource.getBandSettingsAndConfigurationCache()
                    .getActionControllerCache(deviceId).resetAdvancedFeatures()
        } catch (ex: Exception) {
            ex.printStackTrace()
            SearchLog.e(TAG, "doAction() error: ${ex.message}")
            // Unlike the display controllers, this path has no flag: an exception from the cache
            // reset, even after a successful sync, also reports true to the listener.
            actionControllerUpdateListener?.onControlUpdate(true)
        }
    }

    override fun getData(): Boolean {
        var value = false
        try {
            val rawValue = SearchCacheDataSource.getBandSettingsAndConfigurationCache()
                    .getActionControllerCache(deviceId).getAdvancedFeatures().getmSyncModes()
            // Returns true only for "true" in any letter case: "TRUE" gives true, while "1", "yes"
            // or null give false.
            value = java.lang.Boolean.parseBoolean(rawValue)
            SearchLog.i(TAG, "getData() value: $value")
        } catch (ex: Exception) {
            ex.printStackTrace()
            SearchLog.e(TAG, "getData() error: ${ex.message}")
        }
        return value
    }

    override fun setActionControlUpdateListener(listener: OnActionControlListener) {
        SearchLog.d(TAG, "setActionControlUpdateListener() enter.")
        actionControllerUpdateListener = listener
    }

    companion object {
        private const val TAG = "SyncModesWithPhoneController"
    }
}
