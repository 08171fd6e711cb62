/*
 * Switches the band's "wristRaiseWake" display setting on or off. doAction forwards the boolean
 * through settingSync and then resets this device's cached display settings. getData reads the
 * raise-wrist flag back from that cache. The deviceId is captured at construction, and the
 * listener is used only to signal a sync that threw.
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

class RaiseWristToWakeController : IActionController<Boolean> {

    /**
     * Resolved once when the controller is built and used for every cache lookup afterwards.
     */
    private val deviceId = HostManagerUtils.getCurrentDeviceID(HostManagerApplication.getAppContext())
    private var actionControllerUpdateListener: OnActionControlListener? = null

    override fun doAction(value: Boolean?) {
        // Stays false until settingSync completes, which lets the catch skip notifying for
        // failures in the cache reset.
        var isUpdated = false
        SearchLog.i(TAG, "doAction() value: $value")
        try {
            HostManagerInterface.getInstance().settingSync(11, "wristRaiseWake", "displaySetting", value.toString())
            isUpdated = true
            val cache = SearchCacheDataSource.getBandSettingsAndConfigurationCache()
            cache.getActionControllerCache(deviceId).resetDisplaySettings()
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(TAG, "doAction() error: ${e.message}")
            // Called only when the sync call failed and a listener has been set.
            if (!isUpdated) actionControllerUpdateListener?.onControlUpdate(true)
        }
    }

    override fun getData(): Boolean {
        var value = false
        try {
            val cache = SearchCacheDataSource.getBandSettingsAndConfigurationCache()
            // Gives false when the display settings are missing or parseBoolean returns null. An
            // exception also leaves the initial false.
            value = parseBoolean(cache.getActionControllerCache(deviceId).getDisplaySettings()?.getmRaiseWristWake()) ?: false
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
        private const val TAG = "RaiseWristToWakeController"
    }
}
