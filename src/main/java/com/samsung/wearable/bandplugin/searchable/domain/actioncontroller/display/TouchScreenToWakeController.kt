/*
 * Exposes the band's wake-on-touch display setting as a boolean action controller. doAction sends
 * the value through settingSync under the displaySetting group and then resets the cached display
 * settings, which forces the next getData to read new state from the per-device cache. getData
 * yields false when the setting, the cache entry or the parse result is absent, or when anything
 * throws. The registered listener is notified with true only when the sync call itself fails.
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

class TouchScreenToWakeController : IActionController<Boolean> {

    /**
     * Captured at construction, so every call on this instance targets the device that was current
     * at that moment.
     */
    private val deviceId = HostManagerUtils.getCurrentDeviceID(HostManagerApplication.getAppContext())
    private var actionControllerUpdateListener: OnActionControlListener? = null

    override fun doAction(value: Boolean?) {
        SearchLog.i(TAG, "doAction() value: $value")
        // Guards the listener: it stays false only if settingSync throws, so an error from the
        // later cache reset does not trigger onControlUpdate.
        var canMakeNotification = false
        try {
            // Calling toString on the nullable value means a null argument reaches the band as the
            // text "null".
            HostManagerInterface.getInstance().settingSync(
                    11,
                    "wakeOnTouch", "displaySetting", value.toString())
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
            // The safe call and == true make a null display-settings object or null parse result
            // read as false.
            value = parseBoolean(SearchCacheDataSource.getBandSettingsAndConfigurationCache()
                    .getActionControllerCache(deviceId)
                    .getDisplaySettings()?.getmTouchWakeUp()) == true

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
        private const val TAG = "TouchScreenToWakeController"
    }

}
