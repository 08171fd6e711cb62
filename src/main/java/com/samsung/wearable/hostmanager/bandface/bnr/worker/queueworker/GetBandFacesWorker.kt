/*
 * Restore step that asks the listener for the list of band faces. compare() accepts any non-empty
 * reply. isNeedsPostWork() only logs whether this worker's id pair (by default -1, -1) appears
 * among the reply's ordered pairs, then returns true for every reply.
 */
package com.samsung.wearable.hostmanager.bandface.bnr.worker.queueworker

import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.bandface.bnr.RestoreRequestListener
import com.samsung.wearable.hostmanager.bandface.command.data.CommandData
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.util.getOrderedIdPairs

class GetBandFacesWorker(
    bandFaceId: Int = -1,
    samplerId: Int = -1,
    val list: List<BandFace> = emptyList(),
    request: RestoreRequestListener? = null,
) : RestoreWorker(bandFaceId, samplerId, request) {
    private val TAG = "GetBandFacesWorker"

    override fun compare(respond: RestoreWorker): Boolean {
        return (respond as GetBandFacesWorker).list.isNotEmpty()
    }

    override fun isNeedsPostWork(respond: RestoreWorker): Boolean {
        respond as GetBandFacesWorker
        val respondList = respond.list.getOrderedIdPairs()
        BFLOG.d(
            TAG,
            "RespondList contains Idle? : " + respondList.contains(
                CommandData.BandFaceIdPair(
                    bandFaceId,
                    samplerId
                )
            )
        )

        return true
    }


    override fun restore() {
        BFLOG.d(TAG, "restore")
        // The request carries no ids, so a reply is matched only by having a non-empty list.
        request?.getBandFaceInfo()
    }
}
