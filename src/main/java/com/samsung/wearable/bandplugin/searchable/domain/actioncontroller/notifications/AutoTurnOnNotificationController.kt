/*
 * Exposes the band's setting that turns notifications on for newly installed apps as a boolean
 * action controller. doAction writes the value through NSHostManager for the current device,
 * passes it to NotificationUtil.setFlagAndAppRating, and then resets the cached notification
 * settings so getData reads fresh data. getData returns true only when the cached settings exist
 * and report the option as on. The listener is told of failures that happen before both calls
 * complete.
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

class AutoTurnOnNotificationController : IActionController<Boolean> {
    /**
     * Fixed when the controller is created, so the device is not re-read on each call.
     */
    private val deviceId = HostManagerUtils.getCurrentDeviceID(HostManagerApplication.getAppContext())
    private var actionControllerUpdateListener: OnActionControlListener? = null

    override fun doAction(value: Boolean?) {
        SearchLog.i(TAG, "doAction() value: $value")
        // Stays false if either NSHostManager or NotificationUtil throws; only the cache reset may
        // fail without notifying the listener.
        var canMakeNotification = false
        try {
            // A null value makes this cast throw before anything is written, which reaches the
            // catch block and notifies the listener.
            NSHostManager.getInstance().setTurnOnForNewApps(deviceId, value as Boolean)
            NotificationUtil.setFlagAndAppRating(HostManagerApplication.getAppContext(), value)

            canMakeNotification = true
            SearchCacheDataSource.getBandSettingsAndConfigurationCache()
                    .getActionControllerCache(deviceId).resetNotificationSettings()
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
            val notificationSettings = SearchCacheDataSource.getBandSettingsAndConfigurationCache()
                    .getActionControllerCache(deviceId).getNotificationSettings()
            // The safe call plus == true means absent settings or a null flag both leave value
            // false.
            if (notificationSettings?.getTurnOnForNewApps() == true) {
                value = true
            }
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
        private const val TAG = "AutoTurnOnNotificationController"
    }
}
