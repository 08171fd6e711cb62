/*
 * Opens the notification settings sub-screens and the system chooser for the default messaging
 * app. Most launch methods first send an analytics event when a screen ID or package name is
 * given, then ask Navigator to start a second-level fragment. So a null screenId only skips the
 * logging and still navigates; a null context is passed on to Navigator as is.
 */
package com.samsung.wearable.bandplugin.activity.notification.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.activity.notification.advanced.NotificationAdvancedSettingsFragment
import com.samsung.wearable.bandplugin.activity.notification.detail.NotificationShowOnWatchFragment
import com.samsung.wearable.bandplugin.activity.notification.detail.NotificationSyncDndWithPhoneFragment
import com.samsung.wearable.bandplugin.activity.notification.manage.NotificationsManageFragment
import com.samsung.wearable.bandplugin.activity.notification.manage.detail.ManageNotificationsDetailFragment
import com.samsung.wearable.bandplugin.activity.notification.salogging.NotificationLoggingConstants
import com.samsung.wearable.bandplugin.activity.notification.salogging.NotificationLoggingUtils

object NotificationLaunchUtil {

    /**
     * Logs ADVANCED_NOTIFICATION_SETTINGS for the calling screen, then opens the advanced settings
     * fragment.
     */
    fun launchAllNotificationSettings(context: Context?, screenId: String?) {
        screenId?.let {
            NotificationLoggingUtils.sendSALog(
                    it,
                    NotificationLoggingConstants.NotificationMain.Event.ADVANCED_NOTIFICATION_SETTINGS
            )
        }
        Navigator.startSecondLvlFragment(context, NotificationAdvancedSettingsFragment::class.java)
    }

    fun launchChangeDefaultMessageActivity(context: Context) {
        try {
            // Asks the system to change the default SMS app, naming the package from
            // NotificationUtil.getMessagePackageName in the "package" extra. If no activity
            // handles the action, the exception is printed and nothing else happens.
            val intent = Intent("android.provider.Telephony.ACTION_CHANGE_DEFAULT")
            intent.putExtra("package", NotificationUtil.getMessagePackageName(context))
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    fun launchManageNotification(context: Context?, screenId: String?) {
        screenId?.let {
            NotificationLoggingUtils.sendSALog(
                    it,
                    NotificationLoggingConstants.NotificationMain.Event.APP_NOTIFICATIONS
            )
        }
        Navigator.startSecondLvlFragment(context, NotificationsManageFragment::class.java)
    }

    fun launchManageNotificationDetail(context: Context?, packageName: String?) {
        // The detail log is sent only for a non-null package name, but navigation happens either
        // way.
        packageName?.let {
            NotificationLoggingUtils.sendAppNotificationDetailLog(it)
        }
        // The lambda adds the "packageName" extra, null included, before the fragment starts; the
        // detail screen reads the package from it.
        Navigator.startSecondLvlFragment(context, ManageNotificationsDetailFragment::class.java) {
            it.putExtra("packageName", packageName)
        }
    }

    fun launchShowOnWatch(context: Context?, screenId: String?) {
        screenId?.let {
            NotificationLoggingUtils.sendSALog(
                    it,
                    NotificationLoggingConstants.NotificationMain.Event.SHOW_PHONE_NOTIFICATIONS
            )
        }
        Navigator.startSecondLvlFragment(context, NotificationShowOnWatchFragment::class.java)
    }

    fun launchSyncDndWithPhone(context: Context?, screenId: String?) {
        screenId?.let {
            NotificationLoggingUtils.sendSALog(
                    it,
                    NotificationLoggingConstants.NotificationMain.Event.SYNC_DND_DETAILS
            )
        }
        Navigator.startSecondLvlFragment(context, NotificationSyncDndWithPhoneFragment::class.java)
    }
}
