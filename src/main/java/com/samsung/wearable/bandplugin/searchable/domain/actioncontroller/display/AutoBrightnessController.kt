/*
 * Toggles the band's "autoLowBrightness" display setting. doAction sends the boolean with
 * settingSync under "displaySetting" and then resets the cached display settings for the device
 * captured at construction. getData reads the auto-brightness flag from that cache. The stored
 * listener is notified only when sending the value throws.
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

class AutoBrightnessController : IActionController<Boolean> {

    /**
     * Fixed when the controller is created; later device changes are not picked up by this
     * instance.
     */
    private val deviceId = HostManagerUtils.getCurrentDeviceID(HostManagerApplication.getAppContext())
    private var actionControllerUpdateListener: OnActionControlListener? = null

    override fun doAction(value: Boolean?) {
        // Set only after settingSync returns, so the catch knows whether the value reached the
        // sync call.
        var isUpdated = false
        SearchLog.i(TAG, "doAction() value: $value")
        try {
            HostManagerInterface.getInstance().settingSync(11, "autoLowBrightness", "displaySetting", value.toString())
            isUpdated = true
            val cache = SearchCacheDataSource.getBandSettingsAndConfigurationCache()
            cache.getActionControllerCache(deviceId).resetDisplaySettings()
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(TAG, "doAction() error: ${e.message}")
            // Skipped when the failure came from the cache reset, since the setting was already
            // sent by then.
            if (!isUpdated) actionControllerUpdateListener?.onControlUpdate(true)
        }
    }

    override fun getData(): Boolean {
        var value = false
        try {
            val cache = SearchCacheDataSource.getBandSettingsAndConfigurationCache()
            // Yields false if the cache has no display settings, if parseBoolean returns null, or
            // if the lookup throws.
            value = parseBoolean(cache.getActionControllerCache(deviceId).getDisplaySettings()?.getmAutoBrightness()) ?: false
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
        private const val TAG = "AutoBrightnessController"
    }
}
