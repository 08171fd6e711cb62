/*
 * Restore step that sends a band face order, a type plus a list of id pairs, through the listener
 * either as the current order or silently. compare() accepts every reply but records whether the
 * requested list holds all replied pairs, which isOrderRestored() reports. updateBandFaceList()
 * can rewrite the list that restore() sends.
 */
package com.samsung.wearable.hostmanager.bandface.bnr.worker.queueworker

import com.samsung.wearable.hostmanager.bandface.bnr.RestoreRequestListener
import com.samsung.wearable.hostmanager.bandface.command.data.CommandData.BandFaceIdPair
import com.samsung.wearable.hostmanager.bandface.command.data.CommandData.BandFaceOrderData
import com.samsung.wearable.hostmanager.bandface.log.BFLOG

class SetBandFaceOrderWorker(
    bandFaceId: Int = -1,
    samplerId: Int = -1,
    val isCurrentType:Boolean,
    private val type: Int = 0,
    private var list: List<BandFaceIdPair>,
    request: RestoreRequestListener? = null,
) : RestoreWorker(bandFaceId, samplerId, request) {
    private val TAG = "SetBandFaceOrderWorker"

    private var restoreStatus = false

    override fun compare(respond: RestoreWorker): Boolean {
        // containsAll ignores order and counts, so a reply of [B, A] against a request of [A, B,
        // C] gives true, and an empty reply gives true as well.
        restoreStatus = list.containsAll((respond as SetBandFaceOrderWorker).list)
        BFLOG.d(TAG, "SetBandFaceOrderWorker restoreStatus  : $restoreStatus ")
        return true
    }

    fun isOrderRestored():Boolean {
      return restoreStatus
    }


    override fun restore() {
        BFLOG.d(TAG, "restore")
        request?.let {
            if (isCurrentType) it.setOrder(BandFaceOrderData(type, list))
            else it.setOrderSilent(BandFaceOrderData(type, list))
        }
    }

    fun updateBandFaceList(
        list: List<BandFaceIdPair>
    ) {
        BFLOG.d(TAG, "removeBandFaceIDPairs current List : ${this.list}")
        BFLOG.d(TAG, "removeBandFaceIDPairs current remove List  : $list")
        //Keep the existing pairs that are also in the given list
        val idPairsInBoth = this.list.filter { it in list }
        //Take out the new idPairs that are not in the list
        val idPairsInBandOnly = list.filter { it !in this.list }

        BFLOG.d(TAG, "removeBandFaceIDPairs idPairsInBoth : $idPairsInBoth")
        BFLOG.d(TAG, "removeBandFaceIDPairs idPairsInBandOnly : $idPairsInBandOnly")
        // Example: current [A, B, C] and given [C, D, A] yield both [A, C] and band-only [D], so
        // the new list is [A, C, D]. Surviving pairs keep their old order and new ones follow.
        val newIdPairs = idPairsInBoth.toMutableList() + idPairsInBandOnly

        this.list = newIdPairs
        BFLOG.d(TAG, "removeBandFaceIDPairs new current list : $newIdPairs")
    }

}
