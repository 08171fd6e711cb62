/*
 * Debounces watch state updates. Each handleAllowedData call cancels any pending job and starts an
 * IO coroutine that waits timeOut milliseconds, then stores the state and notifies the listener
 * with nodeId. Both steps run under the object lock. start sets the node and listener and resets
 * the state to off; stop clears them and cancels the pending job. The query methods read the
 * volatile state without locking.
 */
package com.samsung.wearable.providers.samusic.message

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SMediaMessageAllowed {

    companion object {
        private const val TAG = "smedia"
        private const val LOG_HEADER = "SMediaMessageAllowed."

        private const val STATE_OFF = 0
        private const val STATE_ON = 1
        private const val STATE_AOD = 2
    }
    private var nodeId: String = ""
    private var resultListener: SMediaMessageListener? = null

    @Volatile
    private var lastWatchState = STATE_OFF

    private var waitingJob: Job? = null

    @Synchronized
    fun handleAllowedData(watchState: Int, timeOut: Int) {
        Log.i(TAG, "${LOG_HEADER}handleAllowedData(): $lastWatchState -> $watchState")
        waitingJob?.cancel()
        waitingJob = CoroutineScope(Dispatchers.IO).launch {

            delay(timeOut.toLong())

            synchronized(this@SMediaMessageAllowed) {
                // A job cancelled by a newer call while it waited for the lock sees isActive false
                // here, so it cannot overwrite the newer state. For example, calls with 1 and then
                // 2 inside the timeout apply only 2.
                if (!isActive) return@launch
                lastWatchState = watchState
                resultListener?.onAllowedUpdated(nodeId)
            }
        }
    }

    fun nodeAOD(): Boolean = (lastWatchState == STATE_AOD)

    /**
     * This is true for both on and the AOD state, so it includes nodeAOD.
     */
    fun nodeAlive(): Boolean {
        return (lastWatchState == STATE_ON || lastWatchState == STATE_AOD)
    }

    fun readState(): Int = lastWatchState

    @Synchronized
    fun start(nodeId: String, listener: SMediaMessageListener?) {
        this.nodeId = nodeId
        this.resultListener = listener
        this.lastWatchState = STATE_OFF
        waitingJob?.cancel()
        this.waitingJob = null
    }

    @Synchronized
    fun stop() {
        this.nodeId = ""
        this.resultListener = null
        this.lastWatchState = STATE_OFF
        waitingJob?.cancel()
    }

}
