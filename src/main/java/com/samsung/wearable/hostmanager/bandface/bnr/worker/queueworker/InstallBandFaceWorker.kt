/*
 * Restore step that asks the listener to install one band face, identified by its id pair and app
 * id. A reply matches when it carries the same id pair, whatever its status. Post work is needed
 * only when the replied status has the same value as SUCCESSFUL.
 */
package com.samsung.wearable.hostmanager.bandface.bnr.worker.queueworker

import com.samsung.wearable.hostmanager.bandface.bnr.RestoreRequestListener
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants.BandFaceInstallStatus

class InstallBandFaceWorker(
    bandFaceId: Int = -1,
    samplerId: Int = -1,
    private val status: BandFaceInstallStatus,
    private val appId: String = "",
    request: RestoreRequestListener? = null,
) : RestoreWorker(bandFaceId, samplerId, request) {

    private val TAG = "InstallBandFaceWorker"
    override fun compare(respond: RestoreWorker): Boolean {
        respond as InstallBandFaceWorker
        BFLOG.w(TAG, "Result : ${respond.status}")
        return isEqual(respond.bandFaceId, respond.samplerId)
    }

    override fun isNeedsPostWork(respond: RestoreWorker): Boolean {
        respond as InstallBandFaceWorker
        return respond.status.value == BandFaceInstallStatus.SUCCESSFUL.value
    }

    override fun restore() {
        BFLOG.d(TAG, "restore")
        request?.installBandFace(bandFaceId, samplerId, appId,0L,false)
    }
}
