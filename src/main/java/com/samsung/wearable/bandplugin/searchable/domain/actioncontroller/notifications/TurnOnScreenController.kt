/*
 * Switches the setting that turns the watch screen on for notifications, using the same flow as
 * the other notification toggles. doAction writes the value to the device through NSHostManager,
 * records it with NotificationUtil and clears the cached notification settings so getData next
 * reflects the device. getData reads only the search cache and never contacts the device directly.
 * The registered listener is asked to refresh the card only when a step before the flag is set
 * throws.
 */
package com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.notifications

import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.NSHostManager
import com.samsung.wearable.bandplugin.activity.notification.util.NotificationUtil
import com.samsung.wearable.bandplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.IActionController
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.OnActionControlListener

/**
 * Search action controller that toggles turning on the screen for notifications.
 */
class TurnOnScreenController: IActionController<Boolean> {

    companion object {
        private const val TAG = "TurnOnScreenController"
    }
    private var actionControllerUpdateListener: OnActionControlListener? = null
    /**
     * Captured once at construction; the controller keeps using this device id even if the current
     * device changes later.
     */
    private var deviceId = HostManagerUtils.getCurrentDeviceID(HostManagerApplication.getAppContext())

    override fun doAction(value: Boolean?) {
        SearchLog.i(TAG,"doAction() value: $value")
        var isDataUpdated = false //Set once the device call has succeeded
        try {
            // Casting a null value throws here, so the catch path runs and the card is refreshed
            // with the setting untouched.
            NSHostManager.getInstance().setNotificationScreenOnoff(deviceId,value as Boolean)

            NotificationUtil.setFlagAndAppRating(HostManagerApplication.getAppContext(), value)
            isDataUpdated = true
            //Reset the latest cached data, so that it should be fetch from device
            SearchCacheDataSource.getBandSettingsAndConfigurationCache().getActionControllerCache(deviceId).resetNotificationSettings()
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(TAG, "doAction() error: ${e.message}")
            //If the device call failed, let the card update itself
            if (!isDataUpdated) {
                actionControllerUpdateListener?.onControlUpdate(true)
            }
        }
    }

    override fun getData(): Boolean {
        var data = false
        try {
            // Null settings or a null screenOnoff yield false, and so does any exception while
            // reading the cache.
            data = SearchCacheDataSource.getBandSettingsAndConfigurationCache().getActionControllerCache(deviceId).getNotificationSettings()?.screenOnoff ?: false
            SearchLog.i(TAG,"getData() value: $data")
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(TAG, "getData() error: ${e.message}")
        }
        return data
    }

    override fun setActionControlUpdateListener(listener: OnActionControlListener) {
        SearchLog.d(TAG,"setActionControlUpdateListener() enter.")
        // Until this is called the listener is null and failure refreshes are skipped.
        this.actionControllerUpdateListener = listener
    }
}
