/*
 * Checks and controls this app's notification listener component, named by the calling app's
 * package plus a fixed listener class name. One method switches the component to enabled only when
 * it is not already enabled. The access check asks NotificationManager first and, on any
 * exception, falls back to scanning the enabled listener package list. The recovery method
 * disables and then re-enables the component.
 */
package com.samsung.wearable.hostmanager.sharedlib

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

import androidx.core.app.NotificationManagerCompat

object NotificationAccessPermissionUtil {

    const val NOTIFICATION_LISTENER_FULLY_QUALIFIED_CLASS_NAME =
        "com.samsung.wearable.providers.notification.eventhandler.NotificationListener"
    const val TAG = "GW_NOTI-HM.NotificationAccessPermissionUtil"

    /**
     * Enables the notification listener component if it is not currently enabled.
     */
    fun enableNotificationListenerComponentIfDisabled(context: Context) {
        val componentName = getNotificationListenerComponentName(context)
        val pm = context.applicationContext.packageManager
        val currentState = pm.getComponentEnabledSetting(componentName)
        Log.i("${TAG}", "NotificationListenerComponent currentState: $currentState")

        // Any other state, including the default state, is switched to explicitly enabled;
        // DONT_KILL_APP keeps the app process running during the change.
        if (currentState != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            // enable this component
            pm.setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }

    /**
     * Takes the package from the context, so the class name is resolved inside the calling app's
     * package.
     */
    fun getNotificationListenerComponentName(context: Context): ComponentName {
        return ComponentName(context.packageName, NOTIFICATION_LISTENER_FULLY_QUALIFIED_CLASS_NAME)
    }

    /**
     * return true if NotificationManager.isNotificationListenerAccessGranted() returns true;
     * if that check fails, look for this package in NotificationManagerCompat.getEnabledListenerPackages()
     */
    fun hasNotificationAccessPermission(context: Context): Boolean {
        Log.i(TAG, "hasNotificationAccessPermission: Enter")
        var isListenerEnabled = false

        try {

            val componentName = ComponentName(context.packageName, NOTIFICATION_LISTENER_FULLY_QUALIFIED_CLASS_NAME)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Any exception from the service lookup, the cast or this call sends control to the
            // fallback below instead of propagating.
            isListenerEnabled = notificationManager.isNotificationListenerAccessGranted(componentName)

        } catch (e: Exception) {
            Log.e(TAG, "exception: ${e.message}, now check in enabled listener package list")

            // The fallback matches by package only, so any enabled listener in this package
            // counts, not just the named class.
            val enabledListenerPackageNames = NotificationManagerCompat.getEnabledListenerPackages(context)
            // The loop does not stop at the first match; once set to true, the result stays true.
            for (name in enabledListenerPackageNames.toTypedArray()) {
                if (name == context.packageName){
                    Log.i(TAG, "hasNotificationAccessPermission matched package: $name")
                    isListenerEnabled = true
                }
            }
        }


        Log.i(TAG, "hasNotificationAccessPermission returning: $isListenerEnabled")

        return isListenerEnabled
    }

    fun recoveryThroughPackageManager(context: Context) {
        Log.i(TAG, "recoveryThroughPackageManager")
        val componentName = getNotificationListenerComponentName(context)
        val pm = context.applicationContext.packageManager
        // The order matters: disabling first and then enabling toggles the component, while the
        // reverse order would leave it disabled.
        pm.setComponentEnabledSetting(
            componentName,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        pm.setComponentEnabledSetting(
            componentName,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
        Log.i(TAG, "recoveryThroughPackageManager - request NLSService : PackageManager.DONT_KILL_APP")
    }
}
