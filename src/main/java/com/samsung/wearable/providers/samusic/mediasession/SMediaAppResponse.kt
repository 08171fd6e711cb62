/*
 * Tracks one pending app action for a node. startWaiting records the target package and starts a
 * six-second coroutine timer. Playback updates passed to checkToStopWaiting end the wait. If the
 * timer fires first, onNoAppResponse is sent with the node id and the waited app. A running wait
 * for the same app is kept, a different app replaces it, and stop cancels the wait and detaches
 * the listener.
 */
package com.samsung.wearable.providers.samusic.mediasession

import android.media.session.PlaybackState
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Response check for app action requested
 */
class SMediaAppResponse(private val nodeId : String) {
    companion object {
        private const val TAG = "smedia"
        private const val LOG_HEADER = "SMediaAppResponse."
        private const val LIMIT_TIME_SEC = 6    // seconds
    }

    private var responseListener: SMediaResponseListener? = null

    /**
     * Package being waited for. "" means no wait is pending.
     */
    private var appOnWaiting = ""
    private var waitingJob : Job? = null

    private fun doWaitingJob() {
        waitingJob = CoroutineScope(Dispatchers.IO)
            .launch {
                // wait until response or error is occurs
                delay((LIMIT_TIME_SEC * 1000).toLong())

                // Runs under the same lock as startWaiting, and a timer that a later startWaiting
                // has replaced returns without notifying, so a superseded timeout is never
                // reported.
                synchronized(this@SMediaAppResponse) {
                    // a newer wait has replaced this one
                    if(waitingJob != coroutineContext[Job]) return@launch

                    // doesn't receive response
                    responseListener?.onNoAppResponse(nodeId, appOnWaiting)

                    // reset all
                    resetWaiting(app = "")
                }
            }
    }

    /**
     * Cancels the current timer before recording the new app.
     */
    private fun resetWaiting(app: String) {
        stopWaitingJob()
        appOnWaiting = app
    }

    private fun stopWaitingJob() {
        try{
            waitingJob?.cancel()
        }catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}stopWaitingJob()")
        }
    }

    /**************************
     * PUBLIC
     **************************/
    fun checkToStopWaiting(targetApp: String, playingState: Int) {
        // After a timeout or a finished wait the app is "", so later updates return here.
        if(appOnWaiting.isEmpty()) {
            // no action required
            return
        }

        // If the timer is no longer active, resultReady stays false, so nothing is reported or
        // reset.
        val isInWaitingState = waitingJob?.isActive ?: false
        var resultReady = false

        if(isInWaitingState) {
            // Any state from the waited app ends the wait; STATE_ERROR also reports no response.
            // For example, waiting for "a" and getting ("a", STATE_PLAYING) ends it silently.
            if(appOnWaiting == targetApp) {
                // reset all
                resultReady = true

                // check error
                if(playingState == PlaybackState.STATE_ERROR) {
                    Log.i(TAG, "${LOG_HEADER}checkToStopWaiting(): '$appOnWaiting', error")
                    responseListener?.onNoAppResponse(nodeId, targetApp)
                }
            }else {
                // app action in waiting-state
                when(playingState) {
                    // STATE_NONE from another app is ignored. Any other state from a different app
                    // reports the change and ends the wait.
                    PlaybackState.STATE_NONE -> {}
                    else -> {
                        Log.i(TAG, "${LOG_HEADER}checkToStopWaiting(): target is changed")
                        resultReady = true

                        // notify waiting result
                        responseListener?.onAppChangedOnWaiting(nodeId, targetApp)
                    }
                }
            }
        }

        Log.i(TAG, "${LOG_HEADER}checkToStopWaiting($targetApp, $playingState): $isInWaitingState -> '$appOnWaiting': [$resultReady]")

        if(resultReady) {
            // reset all
            resetWaiting(app = "")
        }
    }

    fun start(listener: SMediaResponseListener) {
        this.responseListener = listener
    }

    /**
     * Repeated requests for the app already being waited for do not restart the six seconds.
     */
    @Synchronized
    fun startWaiting(targetApp: String) {
        val isInWaitingState = waitingJob?.isActive ?: false

        if(appOnWaiting == targetApp && isInWaitingState) {
            Log.i(TAG, "${LOG_HEADER}startWaiting($nodeId, $targetApp): On waiting ...")
        } else {
            Log.i(TAG, "${LOG_HEADER}startWaiting($nodeId, $targetApp): Start waiting")
            resetWaiting(targetApp)
            doWaitingJob()
        }
    }

    /**
     * Cancels any pending timer so no timeout reaches the listener after stop.
     */
    fun stop() {
        resetWaiting(app = "")
        responseListener = null
    }
}
