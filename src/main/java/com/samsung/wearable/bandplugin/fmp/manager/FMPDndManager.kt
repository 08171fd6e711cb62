/*
 * Temporarily lifts Do Not Disturb so an alert can be heard, then puts it back. startDnd reads the
 * global zen_mode setting. If that value is nonzero and policy access is granted, it saves the
 * current interruption filter, switches to INTERRUPTION_FILTER_ALL and sets isDndStateChanged.
 * stopDnd acts only when that flag is set: it restores the saved filter and clears the flag. The
 * two calls must be made on the same instance, and calling stopDnd without a successful startDnd
 * does nothing.
 */
package com.samsung.wearable.bandplugin.fmp.manager

import android.app.NotificationManager
import android.content.Context
import android.provider.Settings

/** FMPDndManager class deals with do not disturb mode
 * on mobile. This class is used for starting and stopping
 * the Do not disturb (dnd) mode.
 */
class FMPDndManager {

    companion object {
        private const val TAG = "FMPDndManager"
        @Suppress("PrivatePropertyName")
        private const val MODE_NAME = "zen_mode"
        @Suppress("PrivatePropertyName")
        private const val DND_TURNED_OFF = 0
    }

    @Suppress("PrivatePropertyName")
    private var PRIORITY_CATEGORY_ZERO = 0

    //var giving by android system
    private var notificationState: NotificationManager.Policy? = null
    /**
     * The default is never applied, because stopDnd restores a value only after startDnd has
     * overwritten it and set the flag.
     */
    private var previousInterruptionFilter = NotificationManager.INTERRUPTION_FILTER_PRIORITY
    private var isDndStateChanged = false

    /**
     * Settings.Global.getInt without a default throws SettingNotFoundException if zen_mode is
     * missing, and startDnd does not catch it. A value of 0 means DND is off.
     */
    private fun getDoNotDisturbState(context: Context): Int {
        return Settings.Global.getInt(/* cr = */ context.contentResolver,  /* name = */MODE_NAME)
    }

    fun startDnd(context: Context) {
        FMPLogger.i(TAG, "startDnd: invoked isDndEnabled ? "+getDoNotDisturbState(context))
        // If zen_mode is 0, nothing is saved or changed and the flag stays false. Any nonzero
        // value goes on to the access check.
        if (getDoNotDisturbState(context) != DND_TURNED_OFF) {
            val mNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationState = mNotificationManager.notificationPolicy
            val priorityCategories = notificationState?.priorityCategories
            FMPLogger.i(TAG, "notificationState? $notificationState, priorityCategories? $priorityCategories")
            // Changing the interruption filter without policy access throws SecurityException, so
            // in that case nothing is changed and the flag stays false.
            if (mNotificationManager.isNotificationPolicyAccessGranted) {
                FMPLogger.i("FMPDndManager", "startDnd: invoked & setting INTERRUPTION_FILTER_ALL")
                previousInterruptionFilter = mNotificationManager.currentInterruptionFilter
                mNotificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
                isDndStateChanged = true
            }
        }
    }

    fun stopDnd(context: Context) {
        FMPLogger.i(TAG, "stopDnd: invoked & isDndStateChanged ? "+isDndStateChanged+", priorityCategories? "+notificationState?.priorityCategories)
        if (isDndStateChanged) {
            val mNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Access is checked again because it can be revoked between start and stop. If it has
            // been revoked, the flag stays true, so a later stopDnd can try again.
            if (mNotificationManager.isNotificationPolicyAccessGranted) {
                // Reapplies the interruption filter that was active when startDnd changed it.
                mNotificationManager.setInterruptionFilter(previousInterruptionFilter)
                isDndStateChanged = false
            }
        }
    }
}
