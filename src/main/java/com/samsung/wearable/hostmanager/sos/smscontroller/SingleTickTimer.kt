/*
 * A one-shot CountDownTimer whose tick interval equals its whole duration; subclasses implement
 * only onExpired, which onFinish calls.
 */
package com.samsung.wearable.hostmanager.sos.smscontroller

import android.os.CountDownTimer

abstract class SingleTickTimer(
    timeInMilli: Long
) : CountDownTimer(timeInMilli, timeInMilli) {

    override fun onTick(millisUntilFinished: Long) {
    }

    abstract fun onExpired()

    override fun onFinish() {
        onExpired()
    }

}
