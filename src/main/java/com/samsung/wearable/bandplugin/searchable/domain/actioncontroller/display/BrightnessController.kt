/*
 * Drives the band's brightness from a slider. Its progress carries the brightness level in the
 * thousands and a finer remainder below. doAction turns progress into a level, sends it with
 * settingSync under "brightness" and resets the device's cached display settings. getData rebuilds
 * a progress value from the cached level plus the remainder of whatever setValue last stored,
 * which is 0 until setValue is called.
 */
package com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.display

import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.ISliderActionController
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.IActionController
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.OnActionControlListener

class BrightnessController : IActionController<Int>, ISliderActionController {

    private val deviceId = HostManagerUtils.getCurrentDeviceID(HostManagerApplication.getAppContext())
    private var actionControllerUpdateListener: OnActionControlListener? = null
    /**
     * Last progress given to setValue, with null stored as 0; getData uses only its value modulo
     * 1000.
     */
    private var progressValue: Int = 0

    override fun setValue(value: Int?) {
        SearchLog.d(TAG, "setValue() value: $value")
        progressValue = value ?: 0
    }

    override fun doAction(value: Int?) {
        var isUpdated = false
        SearchLog.i(TAG, "doAction() value: $value")
        // Maps the slider progress to the band's brightness level
        val adjustedValueForBand = ((value as Int) / 1000) + 1
        try {
            HostManagerInterface.getInstance().settingSync(11, "brightness", "displaySetting", adjustedValueForBand.toString())
            isUpdated = true
            val cache = SearchCacheDataSource.getBandSettingsAndConfigurationCache()
            cache.getActionControllerCache(deviceId).resetDisplaySettings()
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(TAG, "doAction() error: ${e.message}")
            // Reached with isUpdated false only when settingSync threw, not when the cache reset
            // did.
            if (!isUpdated) actionControllerUpdateListener?.onControlUpdate(true)
        }
    }

    override fun getData(): Int {
        var progress = progressValue
        try {
            val cache = SearchCacheDataSource.getBandSettingsAndConfigurationCache()
            // Keeps the lower three digits of the progress and puts the cached brightness level above them
            val maxRemainder = progress % 1000
            val resultAdjustedCache = (cache.getActionControllerCache(deviceId).getDisplaySettings()?.brightness?.toInt() ?: 0) * 1000
            // Example: progressValue 4321 and a cached level of 5 give 5000 + 321 - 1000 = 4321,
            // the same progress doAction would send as level 5. With no cached settings the level
            // is 0, so 321 - 1000 = -679. If the lookup throws, progressValue is returned
            // unchanged.
            progress = resultAdjustedCache + maxRemainder - 1000
            SearchLog.i(TAG, "getData() progress: $progress")
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(TAG, "getData() error: ${e.message}")
        }
        return progress
    }

    override fun setActionControlUpdateListener(listener: OnActionControlListener) {
        SearchLog.d(TAG, "setActionControlUpdateListener() enter.")
        actionControllerUpdateListener = listener
    }

    companion object {
        private const val TAG = "BrightnessController"
    }
}
