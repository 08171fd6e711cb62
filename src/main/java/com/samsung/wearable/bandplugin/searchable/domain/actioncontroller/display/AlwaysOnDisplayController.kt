/*
 * Controls the band's "alwaysOnDisplay" setting as a boolean switch. doAction writes the value
 * through HostManagerInterface.settingSync in the "displaySetting" group and then resets this
 * device's cached display settings. getData reads the current state back from that same cache. A
 * listener set by setActionControlUpdateListener is used only to report a write that failed.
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

class AlwaysOnDisplayController : IActionController<Boolean> {

    /**
     * Read once at construction, so the controller keeps addressing the device that was current
     * when it was created.
     */
    private val deviceId = HostManagerUtils.getCurrentDeviceID(HostManagerApplication.getAppContext())
    private var actionControllerUpdateListener: OnActionControlListener? = null

    override fun doAction(value: Boolean?) {
        // Records whether settingSync returned, so the catch can tell a failed write from a
        // failure in the later cache reset.
        var isUpdated = false
        SearchLog.i(TAG, "doAction() value: $value")
        try {
            HostManagerInterface.getInstance().settingSync(11, "alwaysOnDisplay", "displaySetting", value.toString())
            isUpdated = true
            val cache = SearchCacheDataSource.getBandSettingsAndConfigurationCache()
            cache.getActionControllerCache(deviceId).resetDisplaySettings()
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(TAG, "doAction() error: ${e.message}")
            // The listener hears only about a sync that threw. If the cache reset fails after a
            // successful sync, nothing is reported.
            if (!isUpdated) actionControllerUpdateListener?.onControlUpdate(true)
        }
    }

    override fun getData(): Boolean {
        var value = false
        try {
            val cache = SearchCacheDataSource.getBandSettingsAndConfigurationCache()
            // Falls back to false when the display settings are absent or parseBoolean yields
            // null. An exception in the lookup also leaves false.
            value = parseBoolean(cache.getActionControllerCache(deviceId).getDisplaySettings()?.getmAlwaysOnDisplay()) ?: false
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
        private const val TAG = "AlwaysOnDisplayController"
    }
}
