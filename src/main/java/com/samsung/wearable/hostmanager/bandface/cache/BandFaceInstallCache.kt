/*
 * Tracks one in-progress band face install request and a per-id install status, shared
 * process-wide through a lazily created singleton. setInstallRequest records the current id pair
 * and update flag and creates a fresh status entry. setInstallStatus later fills in that entry.
 * Readers query the request or status by bandFaceId, and clear drops the current request together
 * with its status entry.
 */
package com.samsung.wearable.hostmanager.bandface.cache

import android.annotation.SuppressLint

import com.samsung.wearable.hostmanager.bandface.command.data.CommandData
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants

import java.util.HashMap

class BandFaceInstallCache {

    companion object {

        private const val TAG = "BandFaceInstallCache"

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: BandFaceInstallCache? = null

        /**
         * Synchronized so that concurrent first calls build only one instance.
         */
        @Synchronized
        fun getInstance() = instance ?: BandFaceInstallCache().also { instance = it }
    }

    /**
     * Keyed by bandFaceId; entries are created only by setInstallRequest.
     */
    private var statusMap = HashMap<Int, InstallStatusData>()

    private var installRequest = InstallRequest()

    //================（状態取得）================

    fun getInstallRequest() = installRequest.copy()

    fun getIdPair() = installRequest.idPair.also {
        BFLOG.d(TAG, "getIdPair ${installRequest.idPair}")
    }

    fun getInstallStatus(bandFaceId: Int) = statusMap[bandFaceId]

    /**
     * Falls back to 0 when the id has no entry, for example after clear removed it.
     */
    fun getSamplerId(bandFaceId: Int) = (statusMap[bandFaceId]?.samplerId ?: 0).also {
        BFLOG.d(TAG, "getSamplerId $bandFaceId $it")
    }

    //================（状態セット）================

    fun setInstallRequest(bandFaceId: Int, samplerId: Int, isUpdateMode: Boolean = false) {
        BFLOG.w(TAG, "setInstallRequest $bandFaceId $samplerId $isUpdateMode")
        installRequest.idPair =
            CommandData.BandFaceIdPair(bandFaceId = bandFaceId, samplerId = samplerId)
        installRequest.isUpdateMode = isUpdateMode
        // Replaces any earlier entry, so the status resets to INVALID with process 0.
        statusMap[bandFaceId] = InstallStatusData(samplerId = samplerId)
    }

    fun setInstallStatus(
        bandFaceId: Int,
        samplerId: Int,
        status: BandFaceSharedConstants.BandFaceInstallStatus,
        process: Int,
    ) {
        // When setInstallRequest has not created an entry for this id, or clear removed it, the
        // update is silently dropped.
        statusMap[bandFaceId]?.also {
            it.samplerId = samplerId
            it.status = status
            it.process = process
        }
    }

    //================（クリア）================

    fun clear() {
        BFLOG.d(TAG, "clear")
        // Only the current request's entry is removed; entries of other ids stay in the map.
        installRequest.idPair?.also {
            statusMap.remove(it.bandFaceId)
        }
        installRequest.idPair = null
        installRequest.isUpdateMode = false
    }

    //================（データ）================

    data class InstallRequest(
        var idPair: CommandData.BandFaceIdPair? = null,
        var isUpdateMode: Boolean = false,
    )

    /**
     * Defaults describe a request with no status reported yet.
     */
    data class InstallStatusData(
        var status: BandFaceSharedConstants.BandFaceInstallStatus = BandFaceSharedConstants.BandFaceInstallStatus.INVALID,
        var process: Int = 0,
        var samplerId: Int = 0
    )
}
