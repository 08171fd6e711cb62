/*
 * Exposes the band's option that mutes notifications on the phone as a boolean action controller.
 * doAction stores the value for the current device through NSHostManager, hands it to
 * NotificationUtil.setFlagAndAppRating, and resets the cached notification settings so the next
 * getData reloads them. getData answers true only if the cached settings exist and their mute flag
 * is true, and false on any exception. Failures in the two setter calls are reported to the
 * listener with true.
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

class MuteNotificationOnPhoneController : IActionController<Boolean> {
    /**
     * Read once, when the instance is built, and used for every write and cache lookup afterwards.
     */
    private val deviceId = HostManagerUtils.getCurrentDeviceID(HostManagerApplication.getAppContext())
    private var actionControllerUpdateListener: OnActionControlListener? = null

    override fun doAction(value: Boolean?) {
        SearchLog.i(TAG, "doAction() value: $value")
        // Only becomes true after both setter calls succeed, so a throw from
        // resetNotificationSettings is logged without calling the listener.
        var canMakeNotification = false
        try {
            // Casting a null value throws here, before the device is touched, and the catch block
            // then reports the failure to the listener.
            NSHostManager.getInstance().setMuteNotiOnPhone(deviceId, value as Boolean)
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
            // A null settings object or null flag compares unequal to true, so value keeps its
            // default of false.
            if (notificationSettings?.getMuteNotiOnPhone() == true) {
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
        private const val TAG = "MuteNotificationOnPhoneController"
    }

}
