package com.samsung.wearable.hostmanager.notification.permission

import android.content.Context
import com.samsung.wearable.hostmanager.notification.util.NSHMLog
import com.samsung.wearable.hostmanager.service.ServiceHelper
import com.samsung.wearable.hostmanager.sharedlib.NotificationAccessPermissionUtil
import com.samsung.wearable.providers.notification.data.NotificationData

/**
 * Manager dedicated to the permission of the NotificationListenerService
 */
object NotificationNlsPermissionManager {
    private const val TAG = "NotificationNlsPermissionManager"

    /**
     * Check the  NotificationListenerService is bound or not.
     * If the  NotificationListenerService is bound, start the service.
     * Otherwise, check the notification access permission
     * If notification access permission is granted,
     * try recovery through the package manager.
     *
     */
    fun checkNotificationAccessPermission(context: Context) {
        // A null listener means the NotificationListenerService is not bound. Recovery through the
        // package manager runs only when notification access is already granted. Without that
        // grant this method does nothing.
        if (NotificationData.getInstance().notificationListener == null) {
            NSHMLog.i(TAG, "checkNotificationAccessPermission", "NotificationListenerService is not bound yet")
            val sdingNotificationAccessPermissionUtil = NotificationAccessPermissionUtil

            if (sdingNotificationAccessPermissionUtil.hasNotificationAccessPermission(context)) {
                sdingNotificationAccessPermissionUtil.recoveryThroughPackageManager(context)
            }

        } else {
            NSHMLog.i(TAG, "checkNotificationAccessPermission", "NotificationListenerService is bounded")
            // Once the listener is bound, the service is started directly and the permission is
            // not checked again.
            ServiceHelper.startServiceAfterNotiPiermission(context)

        }
    }
}
