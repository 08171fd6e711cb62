package com.samsung.wearable.providers.samusic.util

import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.provider.Settings

/**
 * Device facts for the media session helper. Active sessions can only be listed by a notification
 * listener that the user has allowed, so the app's own listener is the component it asks with.
 */
object SMediaDeviceHelper {
    private const val ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners"
    private const val NOTIFICATION_LISTENER =
        "com.samsung.wearable.providers.notification.eventhandler.NotificationListener"

    fun getComponentName(context: Context): ComponentName =
        ComponentName(context.packageName, NOTIFICATION_LISTENER)

    fun samsungDevice(): Boolean = "samsung".equals(Build.MANUFACTURER, ignoreCase = true)

    /** True when the user has given the app's notification listener access. */
    fun serviceEnabled(context: Context): Boolean {
        val enabled = Settings.Secure.getString(context.contentResolver, ENABLED_NOTIFICATION_LISTENERS)
        if (enabled.isNullOrEmpty()) return false
        val component = getComponentName(context)
        return enabled.split(':').any { ComponentName.unflattenFromString(it) == component }
    }
}
