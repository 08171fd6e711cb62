package com.samsung.wearable.bandplugin.fmp.manager

import android.content.Context
import android.os.PowerManager

/** FMPWakeManager class deals with wake manger  on mobile.
 * This class is used for acquiring and releasing wake locks.
 */
class FMPWakeManager {

    companion object {
        private const val TAG = "WakeManager"
        private const val WAKELOCK_TAG = "gw_fmp:wake_lock_tag"
        // timeout after which the wake lock is released automatically
        private const val WAKE_LOCK_TIMEOUT = 180000L   // (3 min)
    }

    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness. A null context leaves
     * wakeLock null, and releaseAwake then does nothing.
     */
    fun acquireAwake(context: Context?) {
        val powerManager = context?.getSystemService(Context.POWER_SERVICE) as PowerManager?
        @Suppress("DEPRECATION")
        wakeLock = powerManager?.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, WAKELOCK_TAG)
        // After 3 minutes the lock is released even if releaseAwake is never called.
        wakeLock?.acquire(WAKE_LOCK_TIMEOUT)
        FMPLogger.i("WakeManager", "acquireAwake: ${if (wakeLock != null) "Successful" else "Not successful"}")
    }

    fun releaseAwake() {
        wakeLock?.takeIf { it.isHeld }?.release()
        FMPLogger.i("WakeManager", "releaseAwake: Successful")
    }
}
