/*
 * Restore step that asks the listener to make the given band face and sampler id pair the current
 * one; a reply matches only when both ids equal the requested ones.
 */
package com.samsung.wearable.hostmanager.bandface.bnr.worker.queueworker

import com.samsung.wearable.hostmanager.bandface.bnr.RestoreRequestListener
import com.samsung.wearable.hostmanager.bandface.log.BFLOG

class SetCurrentBandFaceWorker(
    bandFaceId: Int = -1,
    samplerId: Int = -1,
    request: RestoreRequestListener? = null,
) : RestoreWorker(bandFaceId, samplerId, request = request) {
    private val TAG = "SetCurrentBandFaceWorker"
    override fun compare(respond: RestoreWorker): Boolean {
        respond as SetCurrentBandFaceWorker
        return isEqual(respond.bandFaceId, respond.samplerId)
    }

    override fun restore() {
        BFLOG.d(TAG, "restore")
        request?.changeIdle(bandFaceId, samplerId)
    }
}
