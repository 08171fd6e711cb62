/*
 * Exposes the band's media-control display setting as a boolean action controller. doAction pushes
 * the new value to the band with settingSync, then resets the cached display settings so a later
 * getData reads fresh state instead of the old value. getData reads that per-device cache and
 * returns false whenever the value is missing or an exception occurs. The listener hears only of a
 * failed sync call, so the caller can revert its control.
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

class ShowMediaController : IActionController<Boolean> {
    /**
     * Resolved once, when the controller is built; this instance keeps using that device even if
     * the current device later changes.
     */
    private val deviceId = HostManagerUtils.getCurrentDeviceID(HostManagerApplication.getAppContext())
    private var actionControllerUpdateListener: OnActionControlListener? = null

    override fun doAction(value: Boolean?) {
        SearchLog.i(TAG, "doAction() value: $value")
        // Set to true only after settingSync returns, so a failure in the cache reset is logged
        // but not reported to the listener.
        var canMakeNotification = false
        try {
            // Because value is nullable, a null argument is sent as the string "null".
            HostManagerInterface.getInstance().settingSync(
                    11,
                    "mediaControl", "displaySetting", value.toString())
            canMakeNotification = true
            SearchCacheDataSource.getBandSettingsAndConfigurationCache()
                    .getActionControllerCache(deviceId).resetDisplaySettings()
        } catch (ex: Exception) {
            ex.printStackTrace()
            SearchLog.e(TAG, "doAction() error: ${ex.message}")
            if (!canMakeNotification) {
                actionControllerUpdateListener?.onControlUpdate(true)
            }
        }
    }

    override fun getData(): Boolean {
        var value = false
        try {
            // Comparing with == true turns a null from any step of the chain into false.
            value = parseBoolean(SearchCacheDataSource.getBandSettingsAndConfigurationCache()
                    .getActionControllerCache(deviceId)
                    .getDisplaySettings()?.getmMediaControl()) == true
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
        private const val TAG = "ShowMediaController"
    }
}
