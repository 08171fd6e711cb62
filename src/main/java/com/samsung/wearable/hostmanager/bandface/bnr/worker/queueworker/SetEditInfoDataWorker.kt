/*
 * Restore step that sends stored customization style info for a band face through the listener.
 * setValue() must store a non-empty list before restore(), which dereferences styleInfo with !!.
 * compare() logs the reply's styles and matches on bandFaceId alone, ignoring samplerId.
 */
package com.samsung.wearable.hostmanager.bandface.bnr.worker.queueworker

import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationStyleInfo
import com.samsung.wearable.hostmanager.bandface.bnr.RestoreRequestListener
import com.samsung.wearable.hostmanager.bandface.log.BFLOG

class SetEditInfoDataWorker(
    bandFaceId: Int = -1,
    samplerId: Int = -1,
    request: RestoreRequestListener? = null,
) : RestoreWorker(bandFaceId, samplerId, request) {
    private val TAG = "setCustomizeDataWorker"
    private var styleInfo:ArrayList<CustomizationStyleInfo>? = null

    private fun compareList(respond: SetEditInfoDataWorker): Boolean {
        respond.styleInfo?.forEach {
            BFLOG.d(TAG, "compareList()  : $it")
        }
        return bandFaceId == respond.bandFaceId
    }

    override fun compare(respond: RestoreWorker): Boolean {
        return compareList(respond as SetEditInfoDataWorker)
    }

    override fun restore() {
        BFLOG.d(TAG, "restore")
        request?.setCustomizeInfo(bandFaceId, styleInfo!!, emptyList())
    }

    fun setValue(list: List<CustomizationStyleInfo>?):Boolean {
        BFLOG.d(TAG, "setValue() res- list : $list")
        var result = false
        if(!list.isNullOrEmpty()) {
            // The cast keeps the same list object rather than copying it, and the passed list must
            // be an ArrayList at runtime for the cast to succeed.
            styleInfo = list as ArrayList<CustomizationStyleInfo>
            result = true
        }
        return result
    }

}
