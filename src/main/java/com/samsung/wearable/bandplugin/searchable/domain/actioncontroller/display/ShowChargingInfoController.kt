/*
 * Sets the band's "chargingInfo" display option from a boolean. doAction pushes the value with
 * settingSync under "displaySetting" and then resets the cached display settings of the device
 * captured at construction. getData reads the flag back from that cache. The listener from
 * setActionControlUpdateListener is notified only if the sync itself throws.
 */
package com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.display

import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.parseBoolean
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.IActionController
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.OnActionControlListener

class ShowChargingInfoController : IActionController<Boolean> {

    /**
     * Taken once from the current device at construction, not re-read per call.
     */
    private val deviceId = HostManagerUtils.getCurrentDeviceID(HostManagerApplication.getAppContext())
    private var actionControllerUpdateListener: OnActionControlListener? = null

    override fun doAction(value: Boolean?) {
        // Flips to true only after settingSync returns, so the catch can separate a failed send
        // from a failed cache reset.
        var isUpdated = false
        SearchLog.i(TAG, "doAction() value: $value")
        try {
            HostManagerInterface.getInstance().settingSync(11, "chargingInfo", "displaySetting", value.toString())
            isUpdated = true
            val cache = SearchCacheDataSource.getBandSettingsAndConfigurationCache()
            cache.getActionControllerCache(deviceId).resetDisplaySettings()
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(TAG, "doAction() error: ${e.message}")
            // No notification when the exception came after a successful sync, or when no listener
            // is set.
            if (!isUpdated) actionControllerUpdateListener?.onControlUpdate(true)
        }
    }

    override fun getData(): Boolean {
        var value = false
        try {
            val cache = SearchCacheDataSource.getBandSettingsAndConfigurationCache()
            // Missing display settings, a null parse result or an exception all leave the result
            // false.
            value = parseBoolean(cache.getActionControllerCache(deviceId).getDisplaySettings()?.getmChargingInfo()) ?: false
            SearchLog.i(TAG, "getData() value: $value")
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(TAG, "getData() error: ${e.message}")
        }
        return value
    }

    override fun setActionControlUpdateListener(listener: OnActionControlListener) {
        SearchLog.d(TAG, "setActionControlUpdateListener() enter.")
        actionControllerUpdateListener = listener
    }

    companion object {
        private const val TAG = "ShowChargingInfoController"
    }
}
