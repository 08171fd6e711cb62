/*
 * Wakes the display with a dim wake lock when the device is not interactive. A fair ReentrantLock
 * guards the single wakeLockForDim field, so two concurrent callers cannot both create a lock.
 * While an earlier lock is still held, new requests are ignored until its 5000 ms timeout releases
 * it.
 */
package com.samsung.wearable.providers.saalarm.Model

import android.content.Context
import android.os.PowerManager
import com.samsung.wearable.providers.saalarm.Utils.ALog
import java.util.concurrent.locks.ReentrantLock

class PowerController {

    private var wakeLockForDim: PowerManager.WakeLock? = null
    private val lock: ReentrantLock = ReentrantLock(true)

    /**
     * The early return still passes through finally, so the lock is released on both paths.
     */
    private fun acquireDim(pm : PowerManager, request : String) {
        ALog.i(TAG, "acquireDim : $request")
        try {
            lock.lock()
            if(wakeLockForDim?.isHeld == true) {
                ALog.i(TAG, "acquireDim isHeld")
                return;
            }
            val flags = PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.ON_AFTER_RELEASE or PowerManager.SCREEN_DIM_WAKE_LOCK

            wakeLockForDim = pm.newWakeLock(flags, request)
            wakeLockForDim?.acquire(TIMEOUT)
        } finally {
            lock.unlock()
        }
    }

    fun turnScreenOnIfRequired(context: Context, request: String) {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

        if (!powerManager.isInteractive) {
            acquireDim(powerManager, request)
        }
    }

    companion object {
        private const val TIMEOUT = 5000L
        private const val TAG = "PowerController"
    }
}
