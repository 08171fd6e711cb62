/*
 * Shows one backup or restore status notification for the band and clears it again. Each public
 * show method builds a title and text from resources and passes them to showNotification. That
 * method returns early unless the band at the address BNRCommonUtils reports is connected.
 * Otherwise it may attach a PendingIntent that opens the main info activity with the given action,
 * and it posts under one fixed ID. Because every post uses that ID, a later call replaces the
 * current notification, and removeNotification cancels whichever one is showing.
 */
package com.samsung.wearable.hostmanager.br.utils

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.R
import com.samsung.wearable.hostmanager.br.BNRLog

import app.lorrivik.IconResources

class BnRNotification private constructor() {
    /**
     * Looked up in init, and looked up again in removeNotification and showNotification if that
     * first lookup gave null.
     */
    private var notificationManager: NotificationManager? = null
    private var context = HMApplication.getAppContext()

    init {
        notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
    }

    /**
     * No action is passed, so tapping this notification opens nothing, and since it is not ongoing
     * the user can swipe it away.
     */
    fun showBackupCancelNotification() {
        BNRLog.i(TAG, "showBackupCancelNotification")
        context?.let {
            val title = it.resources.getString(R.string.stopping_backup_header_text)
            showNotification(true, title, "", false)
        }
    }

    /**
     * The progress number is formatted into the localized title, e.g. 40 fills the resource's
     * placeholder with 40, and the selected items become the body text. Ongoing keeps the
     * notification from being dismissed while the work runs.
     */
    fun showBackupProgressNotification(progress: Int, selectedItems: String) {
        BNRLog.i(TAG, "showBackupProgressNotification")
        context?.let {
            val title = String.format(it.resources.getString(R.string.backing_up_noti_progress), progress)
            showNotification(
                true, title, selectedItems, true, "com.samsung.wearable.backuprestore.ACTION_OPEN_BACKUP_PROGRESS_VIEW"
            )
        }
    }

    fun showCloudErrorNotificationForBackup() {
        BNRLog.i(TAG, "showCloudErrorNotificationForBackup")
        context?.let { ctx ->
            val title = ctx.resources.getString(R.string.couldnt_backup_band)

            // US sales codes get the account storage wording and all others get the cloud wording;
            // isUSModel reads the system properties again on each call.
            val contentText = if (BNRCommonUtils.isUSModel()) {
                ctx.resources.getString(
                    R.string.no_response_from_samsung_account_storage
                )
            } else ctx.resources.getString(R.string.no_response_from_samsung_cloud)

            showNotification(
                true, title, contentText, false, "com.samsung.wearable.backuprestore.ACTION_OPEN_BACKUP_FAILED_VIEW"
            )
        }
    }

    fun showCloudErrorNotificationForRestore() {
        BNRLog.i(TAG, "showCloudErrorNotificationForRestore")
        context?.let { ctx ->
            val title = ctx.resources.getString(R.string.couldnt_restore_band)

            val contentText = if (BNRCommonUtils.isUSModel()) {
                ctx.resources.getString(
                    R.string.no_response_from_samsung_account_storage
                )
            } else ctx.resources.getString(R.string.no_response_from_samsung_cloud)

            // Passing false makes createPendingIntent put the restore key, not the backup key, in
            // the intent.
            showNotification(
                false, title, contentText, false, "com.samsung.wearable.backuprestore.ACTION_OPEN_RESTORE_ERROR_VIEW"
            )
        }
    }

    fun showRestoreCancelNotification() {
        BNRLog.i(TAG, "showRestoreCancelNotification")
        context?.let {
            val title = it.resources.getString(R.string.text_stopping_restoration)
            showNotification(false, title, "", false)
        }
    }


    /**
     * Cancels by the shared ID, so it removes whichever backup or restore notification was posted
     * last.
     */
    fun removeNotification() {
        if (notificationManager == null) {
            BNRLog.i(TAG, "removeNotification = null")
            notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        }
        BNRLog.i(TAG, "notificationManager?.cancel")
        notificationManager?.cancel(BNR_NOTIFICATION_ID)
    }

    fun showRestoreCompleteNotification() {
        BNRLog.i(TAG, "showRestoreCompleteNotification")
        context?.let { ctx ->
            val title = ctx.resources.getString(R.string.band_restored)
            val contentText = ctx.resources.getString(R.string.band_restored_noti_description)
            showNotification(
                false, title, contentText, false, "com.samsung.wearable.backuprestore.ACTION_OPEN_RESTORE_COMPLETE_VIEW"
            )
        }
    }

    fun showRestoreProgressNotification(progress: Int, selectedItems: String) {
        BNRLog.i(TAG, "showRestoreProgressNotification: progress = $progress")
        context?.let {
            val title = String.format(it.resources.getString(R.string.restoring_noti_progress), progress)
            showNotification(
                false, title, selectedItems, true, "com.samsung.wearable.backuprestore.ACTION_OPEN_RESTORE_PROGRESS_VIEW"
            )
        }
    }

    private fun showNotification(
        isBackup: Boolean,
        title: String,
        message: String,
        isOngoing: Boolean,
        action: String? = null
    ) {
        // When the band is not connected nothing is posted, so progress, errors or completion
        // raised in that state are never shown.
        if (!HMApplication.getWearableConnectionMgr()
                .isConnected(BNRCommonUtils.getConnectedBandBTAddress())
        ) {
            //band is not connected no need to show notification
            return
        }
        var pendingIntent: PendingIntent? = null
        // Only calls that pass an action get a tap target; the two cancel notifications pass none.
        action?.let {
            pendingIntent = createPendingIntent(isBackup, it)
        }
        BNRLog.i(TAG, "showNotification - pendingIntent: $pendingIntent")
        try {
            context?.let {
                if (null == notificationManager) {
                    notificationManager = it.getSystemService(
                        Context.NOTIFICATION_SERVICE
                    ) as NotificationManager
                }

                // Posting with the same ID replaces any earlier notification from this class
                // instead of adding another one.
                notificationManager?.let { nm ->
                    var builder: Notification.Builder? = null
                    builder = getNotificationBuilder(title, message, isOngoing)
                    if (pendingIntent != null && builder != null) {
                        builder.setContentIntent(pendingIntent)
                    }
                    nm.notify(
                        BNR_NOTIFICATION_ID, builder?.build()
                    )
                }
            }
        } catch (e: Exception) {
            // Any failure while building or posting is logged and swallowed, so the calling backup
            // or restore flow continues.
            BNRLog.e(TAG, "exception in showNotification() - ${e.message}")
        }

    }

    private fun getNotificationBuilder(
        title: String?, message: String?, isOngoing: Boolean
    ): Notification.Builder? {
        return context?.let { ctx ->
            val builder = Notification.Builder(ctx)

            title?.let {
                builder.setContentTitle(title)
            }
            // Auto cancel dismisses it on tap. Alerting only once stops repeated progress updates
            // under the same ID from sounding or vibrating each time.
            builder.setOngoing(isOngoing).setSmallIcon(IconResources.wear_indicator).setAutoCancel(true)
                .setOnlyAlertOnce(true)

            // BigTextStyle lets a long list of items expand past one line.
            message?.let {
                builder.setContentText(message)
                    .setStyle(Notification.BigTextStyle().bigText(message))
            }
            builder.setChannelId("d.BNR_CHANNEL_ID")
            builder
        }
    }

    /**
     * Builds an explicit intent for the main info activity that carries the band address, a true
     * flag under the backup or restore key, and the action string. It returns null if the context
     * is missing or an exception is thrown. Every call uses request code 0 and the same component,
     * so FLAG_UPDATE_CURRENT overwrites the extras of any pending intent created earlier.
     */
    private fun createPendingIntent(isBackup: Boolean, action: String): PendingIntent? {
        BNRLog.i(TAG, "createPendingIntent - " + action)
        try {
            val notificationActionTypeKey =
                if (isBackup) "ACTION_LAUNCH_BACKUP_INTENT_KEY" else "ACTION_LAUNCH_RESTORE_INTENT_KEY"
            context?.let { ctx ->
                Intent().apply {
                    var packageName: String? = ctx.packageName
                    packageName?.let {
                        // NEW_TASK is needed because the activity is started from the application
                        // context and not from an activity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                        component = ComponentName(
                            it,
                            MAIN_INFO_CLASS_NAME
                        )
                        // The address is read when the intent is built, not when the user taps it.
                        putExtra("deviceid", BNRCommonUtils.getConnectedBandBTAddress())
                        putExtra(notificationActionTypeKey, true)
                        putExtra("com.samsung.wearable.backuprestore.ACTION_BNR_FROM_NOTIFICATION", action)
                    }
                }.also { intent ->
                    return PendingIntent.getActivity(
                        ctx, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                }
            }
        } catch (e: Exception) {
            BNRLog.e(TAG, "Exception in createPendingIntent - " + e.message)
        }
        return null
    }

    companion object {
        private const val TAG = "[BnRNotification]"
        private const val MAIN_INFO_CLASS_NAME = "com.samsung.wearable.bandplugin.maininfo.MainInfoActivity"
        /**
         * Used for every post and for cancel, so at most one notification from this class is shown
         * at a time.
         */
        private const val BNR_NOTIFICATION_ID = 2323

        /**
         * Not a singleton: each call creates a new instance that looks up its own context and
         * notification manager.
         */
        fun getInstance(): BnRNotification = BnRNotification()
    }

}
