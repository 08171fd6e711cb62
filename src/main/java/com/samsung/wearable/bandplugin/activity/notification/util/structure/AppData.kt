/*
 * Groups one or more App entries under a notification category, with the first entry supplying the
 * label and package name. The view state combines a live check of the phone's notification setting
 * with a stored ViewBlockReason. A group of several apps counts as blocked only when every app is
 * disabled, and a single app counts as blocked when it is disabled. Equality compares only the
 * first app's package name, ignoring case.
 */
package com.samsung.wearable.bandplugin.activity.notification.util.structure

import android.content.Context
import com.samsung.wearable.bandplugin.activity.notification.define.NotificationConstants
import com.samsung.wearable.hostmanager.aidl.AlertSettings
import com.samsung.wearable.hostmanager.notification.util.Utils

open class AppData @JvmOverloads constructor(
    var appCategory: NotificationConstants.AppCategory,
    app: App? = null
) {

    /**
     * Must hold at least one App before app, label, packageName or getViewEnabled are read,
     * because app indexes element 0.
     */
    val apps = arrayListOf<App>()

    var alertSettings: AlertSettings? = null

    /**
     * Reads as "" while unset, so callers never see null.
     */
    var searchKeyword: String? = null
        get() = field ?: ""

    /**
     * Returned by getViewEnabled only when the phone does not block the app; starts as UNBLOCKED.
     */
    private var isViewEnabled = NotificationConstants.ViewBlockReason.UNBLOCKED

    init {
        app?.let { apps.add(it) }
    }

    fun addApp(app: App?) {
        app?.let { apps.add(it) }
    }

    val app: App
        get() = apps[0]

    val label: String
        get() {
            return app.notificationApp.label
        }

    /**
     * Stops at the first app with mark set and gives false for an empty list.
     */
    val mark: Boolean
        get() {
            apps.map {
                if (it.notificationApp.mark) return true
            }
            return false
        }

    val packageName: String
        get() {
            return app.notificationApp.packageName
        }

    /**
     * Returns whether notifications of this app are blocked on the phone, otherwise the stored view state.
     */
    fun getViewEnabled(context: Context?): NotificationConstants.ViewBlockReason {

        val app = app.notificationApp

        // Packages with this prefix are always reported as UNBLOCKED, which skips both the phone
        // check and the stored state.
        if (app.packageName.startsWith("com.fit3")) {
            return NotificationConstants.ViewBlockReason.UNBLOCKED
        }

        // For example, with two apps where only one is disabled on the phone, the group is not
        // blocked and the stored state is returned.
        if (hasMultiUserPackages()) {
            if (checkAllAppsBlocked(context)) return NotificationConstants.ViewBlockReason.BLOCKED_ON_PHONE
        } else {
            if (!Utils.isNotificationEnabledFromSettings(context, app)) return NotificationConstants.ViewBlockReason.BLOCKED_ON_PHONE
        }

        return isViewEnabled
    }

    fun hasMultiUserPackages(): Boolean {
        return apps.size > 1
    }

    fun hasAlertSettings(): Boolean {
        return alertSettings != null
    }

    fun isWatchApp(): Boolean {
        return apps.size == 1
    }

    /**
     * Sets the view state reported when the app is not blocked on the phone.
     */
    fun setViewEnabled(reason: NotificationConstants.ViewBlockReason) {
        this.isViewEnabled = reason
    }

    /**
     * True only when the group holds several apps and alert settings have been set.
     */
    fun isNeedShowAppIsOnOffStatus(): Boolean {
        return hasMultiUserPackages() && alertSettings != null
    }

    fun checkAllAppsBlocked(context: Context?): Boolean {
        apps.map {
            if (Utils.isNotificationEnabledFromSettings(context, it.notificationApp)) return false
        }
        return true
    }

    /**
     * Category and the remaining apps are ignored in the comparison.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is AppData)
            this.packageName.equals(other.packageName, true)
        else false
    }
}
