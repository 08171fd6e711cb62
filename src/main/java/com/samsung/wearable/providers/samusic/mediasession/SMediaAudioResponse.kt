/*
 * Sends media key events and can time the response. Play, pause and play/pause keys go through
 * AudioManager, and other keys are broadcast as ACTION_MEDIA_BUTTON intents. When waitResponse is
 * set, a six-second coroutine timer starts unless one is already running. checkToStopWaiting
 * cancels the timer; if it expires, the listener gets onNoAppResponse with an empty node id and
 * app id.
 */
package com.samsung.wearable.providers.samusic.mediasession

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.util.Log
import android.view.KeyEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Check response and handle timeout for audio action
 */
class SMediaAudioResponse(private val context : Context) {
    companion object {
        private const val TAG = "smedia"
        private const val LOG_HEADER = "SMediaAudioResponse."
        private const val LIMIT_TIME_SEC = 6    // seconds
    }

    /**
     * If the service is unavailable this is null, and play and pause keys are then not dispatched
     * at all.
     */
    private val audioManager : AudioManager? by lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    }
    private var responseListener: SMediaResponseListener? = null

    private var waitingJob : Job? = null

    private fun doWaitingJob() {
        waitingJob = CoroutineScope(Dispatchers.IO)
            .launch {
                // wait until response or error is occurs
                delay((LIMIT_TIME_SEC * 1000).toLong())

                // doesn't receive response
                responseListener?.onNoAppResponse("", "")

                // reset state waiting
                resetWaiting()
            }
    }

    private fun resetWaiting() {
        stopWaitingJob()
    }

    /**
     * A running timer is not restarted by further keys, so the timeout counts from the first key
     * of a burst: keys at 0 s and 4 s time out at 6 s.
     */
    @Synchronized
    private fun startWaiting() {
        val isInWaitingState = waitingJob?.isActive ?: false

        if(isInWaitingState) {
            Log.i(TAG, "${LOG_HEADER}startWaiting(): On waiting ...")
        }else {
            Log.i(TAG, "${LOG_HEADER}startWaiting(): Reset")
            resetWaiting()
            doWaitingJob()
        }
    }

    private fun stopWaitingJob() {
        try {
            if(waitingJob?.isActive == true) {
                waitingJob?.cancel()
            }
        }catch (e: Exception){
            Log.e(TAG, "${LOG_HEADER}stopWaitingJob()")
        }
    }

    /**************************
     * PUBLIC
     **************************/
    fun checkToStopWaiting() {
        // Any call cancels the current timer, whichever app produced the update.
        if(waitingJob?.isActive == true) {
            // reset state waiting
            resetWaiting()
        }
    }

    fun sendKey(keyCode: Int, keyAction : Int, waitResponse : Boolean) {
        // The KeyEvent constructor takes the action first and the key code second.
        val keyEvent = KeyEvent(keyAction, keyCode)
        when(keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
            KeyEvent.KEYCODE_MEDIA_PLAY,
            KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                // send to AudioManager
                audioManager?.dispatchMediaKeyEvent(keyEvent)
                Log.i(TAG, "${LOG_HEADER}sendKey($keyCode, $keyAction, $waitResponse): to AudioManager")
            }
            else -> {
                // broadcast by Intent
                val intent = Intent(Intent.ACTION_MEDIA_BUTTON)
                intent.putExtra(Intent.EXTRA_KEY_EVENT, keyEvent)
                context.sendBroadcast(intent)
                Log.i(TAG, "${LOG_HEADER}sendKey($keyCode, $keyAction, $waitResponse): by Intent")
            }
        }

        // Waiting starts after dispatch whether or not the key reached any app.
        if(waitResponse) {
            // start waiting
            startWaiting()
        }
    }

    fun start(listener: SMediaResponseListener) {
        this.responseListener = listener
    }

    /**
     * The timer is cancelled before the listener is cleared, so no timeout is reported after stop.
     */
    fun stop() {
        // reset state waiting
        resetWaiting()

        this.responseListener = null
    }
}
