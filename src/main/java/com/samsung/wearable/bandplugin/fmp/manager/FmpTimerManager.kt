/*
 * Runs a single three-minute countdown and reports its expiry through CallBacks.onExpired.
 * Starting always cancels any previous timer first, so a restart resets the full three minutes.
 * Stopping when no timer is running does nothing.
 */
package com.samsung.wearable.bandplugin.fmp.manager

import android.os.CountDownTimer

class FmpTimerManager(val callBacks: CallBacks) {

  companion object {

    private const val TIMER_INTERVAL = 3 * 60 * 1000L

    private const val TAG = "TimerManager"
  }

  interface CallBacks {
    fun onExpired()
  }

  private var phoneSearchingTimer: CountDownTimer? = null

  fun startFmpTimer() {
    stopFmpTimer()
    phoneSearchingTimer = object :
      CountDownTimer(TIMER_INTERVAL, TIMER_INTERVAL) {
      override fun onTick(millisUntilFinished: Long) {
        /*do nothing*/
      }


      override fun onFinish() {
        FMPLogger.i(TAG, "onFinish: phone searching timer expired")
        callBacks.onExpired()
      }
    }
    phoneSearchingTimer?.start()
    FMPLogger.i(TAG, "phone searching timer started [$TIMER_INTERVAL]")
  }

  fun stopFmpTimer() {
    phoneSearchingTimer?.let {
      phoneSearchingTimer?.cancel()
      phoneSearchingTimer = null
      FMPLogger.i(TAG, "phone searching timer stopped")
    }
  }
}
