/*
 * One-shot countdown that hands its watch id to onExpired when it finishes.
 */
package com.samsung.wearable.hostmanager.fmp

import android.os.CountDownTimer

/**
 * time is in seconds, so 30 gives 30000 ms.
 */
abstract class TimerWithDeviceId(time: Long, val watchId: String?) :
    CountDownTimer(
        time * 1000,
        time * 1000
    ) {
    abstract fun onExpired(watchId: String?)

    override fun onTick(millisUntilFinished: Long) {
        // No use
    }

    override fun onFinish() {
        onExpired(watchId)
    }
}
