/*
 * Lists the outgoing requests behind restore work, roughly one per queued operation kind, and this
 * listener is handed to the queue creator when workers are built. It also carries finishRestore,
 * which RestoreJobScheduler calls once its queue is empty.
 */
package com.samsung.wearable.hostmanager.bandface.bnr

import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationStyleInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationWidgetInfo
import com.samsung.wearable.hostmanager.bandface.command.data.CommandData

interface RestoreRequestListener {
    fun uninstallBandFace(bandFaceId: Int, samplerId: Int)
    fun installBandFace(bandFaceId: Int, samplerId: Int,
                        appId: String, appVersion: Long,
                        isFromQa: Boolean)
    fun changeIdle(bandFaceId: Int, samplerId: Int)
    fun addImages(bandFaceId: Int, images: List<String>)
    fun deleteImages(bandFaceId: Int, images: List<String>)
    fun getBandFaceInfo()
    fun setOrder(order: CommandData.BandFaceOrderData)
    fun setOrderSilent(order: CommandData.BandFaceOrderData)
    fun setCustomizeInfo(
        bandFaceId: Int,
        customizationStyleInfoList: List<CustomizationStyleInfo>,
        customizationWidgetInfoList: List<CustomizationWidgetInfo>
    )
    /**
     * Called by prepareRestore just before the scheduler destroys the queue creator and removes
     * the restore data.
     */
    fun finishRestore()
}
