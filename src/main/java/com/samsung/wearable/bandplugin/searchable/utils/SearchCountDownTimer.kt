/*
 * Counts down endTime milliseconds, logging the remaining whole intervals on each tick, then calls
 * the optional callback's onFinish when time runs out. start(), inherited from CountDownTimer,
 * begins the countdown.
 */
package com.samsung.wearable.bandplugin.searchable.utils

import android.os.CountDownTimer

class SearchCountDownTimer(
    endTime: Long,
    callBack: ISearchTimerCallback?,
    interval: Long = 1000L
) : CountDownTimer(endTime, interval) {
    companion object {
        private const val TAG = "SearchCountDownTimer"
    }

    private val interval: Long
    private val callBack: ISearchTimerCallback?

    init {
        this.interval = interval
        this.callBack = callBack
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division: with a 1000 ms interval and 2500 ms left, this logs 2.
        SearchLog.d(TAG, "onTick() remainingTime: ${millisUntilFinished / interval}")
    }

    override fun onFinish() {
        SearchLog.d(TAG, "onFinish() enter, callBack: " + (callBack != null))
        if(callBack != null) {
            callBack.onFinish()
        }
    }

    interface ISearchTimerCallback {
        fun onFinish()
    }

}
