/*
 * Queued restore step that asks the RestoreRequestListener to uninstall the band face given by
 * bandFaceId and samplerId.
 */
package com.samsung.wearable.hostmanager.bandface.bnr.worker.queueworker

import com.samsung.wearable.hostmanager.bandface.bnr.RestoreRequestListener
import com.samsung.wearable.hostmanager.bandface.log.BFLOG

class UninstallBandFaceWorker(
    bandFaceId: Int = -1, samplerId: Int = -1,
    private val result: Boolean = false,
    request: RestoreRequestListener? = null
) :
    RestoreWorker(bandFaceId, samplerId, request) {
    private val TAG = "UninstallBandFaceWorker"

    override fun compare(respond: RestoreWorker): Boolean {
        // The cast throws ClassCastException if respond is another RestoreWorker type; the match
        // is then decided by isEqual on the respond's ids.
        val param = respond as UninstallBandFaceWorker
        return isEqual(param.bandFaceId, param.samplerId)
    }

    override fun isNeedsPostWork(respond: RestoreWorker): Boolean {
        val param = respond as UninstallBandFaceWorker
        // The respond's result flag decides post-work, not this worker's.
        return param.result
    }

    override fun restore() {
        BFLOG.d(TAG, "restore")
        // Nothing is called when no listener was given.
        request?.uninstallBandFace(bandFaceId, samplerId)
    }
}
