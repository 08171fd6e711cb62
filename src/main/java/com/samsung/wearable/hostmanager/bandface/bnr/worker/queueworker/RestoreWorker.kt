/*
 * Base for restore steps: each subclass sends one request through the listener in restore(). It
 * then judges the reply, passed in as a worker of the same subclass, with compare() and
 * isNeedsPostWork().
 */
package com.samsung.wearable.hostmanager.bandface.bnr.worker.queueworker

import com.samsung.wearable.hostmanager.bandface.bnr.RestoreRequestListener
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class RestoreWorker(
    var bandFaceId:Int,
    var samplerId:Int,
    var request:RestoreRequestListener?,
) {
    private val TAG = "RestoreWorker"
    fun isEqual(
        bandFaceId: Int,
        samplerId: Int
    ):Boolean = this.bandFaceId == bandFaceId && this.samplerId == samplerId
    open fun isNeedsPostWork(respond: RestoreWorker): Boolean = false
    abstract fun compare(respond: RestoreWorker): Boolean
    fun run() {
        // Each call starts a fresh coroutine on the IO dispatcher and returns at once, so
        // restore() runs off the caller's thread.
        CoroutineScope(Dispatchers.IO).launch {
            BFLOG.d(TAG, "run")
            restore()
        }
    }
    abstract fun restore()
}
