/*
 * Makes the screen usable for the caller. If the device is already interactive, it asks the window
 * manager plugin to dismiss the keyguard. Otherwise it registers a ScreenOnReceiver for
 * ACTION_SCREEN_ON on the application context and wakes the display with a wake lock.
 */
package com.samsung.wearable.hostmanager.utils

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.PowerManager
import com.samsung.wearable.app.watchmanager.plugin.libfactory.windowmanager.WindowManagerFactory
import com.samsung.wearable.hostmanager.sharedInfo.ScreenOnReceiver

object ScreenUtils {

    fun turnOnScreenIfNeeded(context: Context) {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (powerManager.isInteractive) {
            dismissKeyguard(context)
        } else {
            wakeUpScreen(context, powerManager)
        }
    }

    private fun wakeUpScreen(ctx: Context, pm: PowerManager) {
        val screenOnReceiver = ScreenOnReceiver()
        val filter = IntentFilter(Intent.ACTION_SCREEN_ON)
        // From Android 13, a receiver registered at runtime must state whether it is exported.
        // Older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx.applicationContext.registerReceiver(
                screenOnReceiver,
                filter,
                null,
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            ctx.applicationContext.registerReceiver(screenOnReceiver, filter)
        }
        // ACQUIRE_CAUSES_WAKEUP makes acquiring the lock turn the screen on, and the 5000 ms
        // timeout puts an upper bound on how long the lock can be held.
        val wakeLock = pm.newWakeLock(
            PowerManager.FULL_WAKE_LOCK
                    or PowerManager.ACQUIRE_CAUSES_WAKEUP, "CReminder:ScreenUtils"
        )
        if (!wakeLock.isHeld) wakeLock.acquire(5000)
        if (wakeLock.isHeld) wakeLock.release()
    }

    private fun dismissKeyguard(ctx: Context) {
        val keyguardManager = ctx.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        WindowManagerFactory.get().dismissKeyguard(keyguardManager)
    }
}
