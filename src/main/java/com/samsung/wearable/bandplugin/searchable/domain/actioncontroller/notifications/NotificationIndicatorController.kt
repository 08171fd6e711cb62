/*
 * Exposes the band's notification indicator on/off setting as a boolean action controller.
 * doAction writes the value for the current device through NSHostManager, forwards it to
 * NotificationUtil.setFlagAndAppRating, and then resets the cached notification settings so
 * getData picks up new data. getData reports true only when the cached settings exist and their
 * indication flag is true; otherwise, or on any exception, it returns false. The listener hears of
 * failures in the setter calls, not in the cache reset.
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

class NotificationIndicatorController : IActionController<Boolean> {

    /**
     * Determined at construction time, so the controller stays bound to that device for its whole
     * life.
     */
    private val deviceId = HostManagerUtils.getCurrentDeviceID(HostManagerApplication.getAppContext())
    private var actionControllerUpdateListener: OnActionControlListener? = null

    override fun doAction(value: Boolean?) {
        SearchLog.i(TAG, "doAction() value: $value")
        // Left false when the cast, NSHostManager or NotificationUtil throws; set once both calls
        // return, which keeps a reset failure from notifying the listener.
        var canMakeNotification = false
        try {
            // With a null value the cast throws before any setting changes, and the catch block
            // then notifies the listener.
            NSHostManager.getInstance().setNotiIndication(deviceId, value as Boolean)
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
            // Missing settings or a null indication flag fail the == true check, leaving value
            // false.
            if (notificationSettings?.getIndicationOnoff() == true) {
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
        private const val TAG = "NotificationIndicatorController"
    }
}
