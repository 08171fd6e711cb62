/*
 * Fires onExpired once after expiryTime seconds; since the tick interval equals the total, ticks
 * do nothing.
 */
package com.samsung.wearable.bandplugin.fmb.common

import android.os.CountDownTimer

abstract class BasicTimer(expiryTime: Long) : CountDownTimer((expiryTime * 1000), (expiryTime * 1000)) {
    abstract fun onExpired()

    override fun onTick(p0: Long) {
    }

    override fun onFinish() {
        onExpired()
    }

}
