/*
 * Rechecks, off the caller's thread, whether queued notifications should now be forwarded after a
 * settings change. Each call starts a coroutine on a shared scope backed by the Default
 * dispatcher, which nothing here cancels. When NotiSettingsUtil says notifications will sync under
 * the current settings, the coroutine asks the ForwardScheduler singleton to push with the value
 * 2.
 */
package com.samsung.wearable.hostmanager.notification

import com.samsung.wearable.hostmanager.notification.settings.NotiSettingsUtil
import com.samsung.wearable.providers.notification.log.NSLog
import com.samsung.wearable.providers.notification.process.ForwardScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

object NotificationPendingManager {
    private val TAG: String = "NotificationPendingManager"
    private val customScope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * settingsUpdate is only logged; it has no effect on whether the push happens.
     */
    fun checkForPendingNotification(settingsUpdate: String) {
        NSLog.i(TAG, "checkForPendingNotification", "settings updated: $settingsUpdate")
        customScope.launch {
            if (NotiSettingsUtil.willNotiSyncAsPerCurrentNotiSetings()) {
                ForwardScheduler.getInstance().pushScheduler(2)
            }
        }
    }
}
