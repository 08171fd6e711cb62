/*
 * Routes band-face events to one of two receivers, decided on each call by
 * restoreModeSwitcher.isEnable: the restore job listener while restore mode is on, otherwise the
 * IUHostManager callbacks. Some events are dropped in restore mode, and a few go to the host
 * manager in either mode. Because restoreJobListener is nullable, a restore-mode event is silently
 * lost when no listener is set. Install status is always written to the install cache before it is
 * routed. Order updates made in restore mode are also stored in the data cache.
 */
package com.samsung.wearable.hostmanager.bandface.command.worker

import android.content.Context

import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceUninstalledStatusInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationStyleInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationWidgetInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.DeleteImageStatus
import com.samsung.wearable.hostmanager.bandface.bnr.worker.RestoreModeSwitcher
import com.samsung.wearable.hostmanager.bandface.cache.BandFaceDataCache
import com.samsung.wearable.hostmanager.bandface.cache.BandFaceInstallCache
import com.samsung.wearable.hostmanager.bandface.command.data.CommandData.BandFaceIdPair
import com.samsung.wearable.hostmanager.bandface.command.data.CommandData.BandFaceOrderData
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.service.IUHostManager
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants.AddImageListStatus
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants.BandFaceInstallStatus
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants.RequestResult

class BandFaceEventNotifier(
    private val iuHostManager: IUHostManager,
    val cache: BandFaceDataCache,
    private val installationCache: BandFaceInstallCache,
    val context: Context,
    private val restoreModeSwitcher: RestoreModeSwitcher
) {
    private val TAG = "BandFaceEventNotifier"

    fun notifyCurrentBandFace(
        idPair: BandFaceIdPair,
        status: Int = RequestResult.SUCCESSFUL.value
    ) {
        notifyCurrentBandFace(idPair.bandFaceId, idPair.samplerId, status)
    }

    fun notifyCurrentBandFace(
        bandFaceId: Int,
        samplerId: Int,
        status: Int = RequestResult.SUCCESSFUL.value
    ){
        // Restore mode passes only the raw ids, while the normal path looks up the full BandFace
        // in the cache; the status argument is used only on the normal path.
        if(restoreModeSwitcher.isEnable){
            restoreModeSwitcher.restoreJobListener?.onCurrentBandFaceUpdated(bandFaceId, samplerId)
        } else {
            iuHostManager.onCurrentBandFaceUpdated(cache.getBandFace(bandFaceId, samplerId),
                status)
        }
    }

    fun notifyAddedImages(
        id: Int,
        files: List<String>,
        result: AddImageListStatus,
        progress: Int = 100,
        isResponse: Boolean = false
    ) {
        // In restore mode, progress and isResponse are not forwarded.
        if (restoreModeSwitcher.isEnable) {
            // Only results whose value is at or below FAILED_WRONG_FILE_NAME reach the listener;
            // any higher-valued result is dropped in restore mode.
            if(result.value <= AddImageListStatus.FAILED_WRONG_FILE_NAME.value){
                restoreModeSwitcher.restoreJobListener?.onImageListAdded(id, files, result)
            }
        } else {
            iuHostManager.onImageListAdded(id, files, result, progress, isResponse)
        }
    }

    fun notifyBandFaceCategoryList(status: Boolean) {
        if (!restoreModeSwitcher.isEnable) {
            iuHostManager.onBandFaceCategoryListUpdated(status)
        }
    }

    fun notifyBandFaceEditTing(bandFaceId: Int) {
        // Sent in both modes, with no restore-mode check.
        iuHostManager.onBandFaceEditing(bandFaceId)
    }

    fun notifyBandFaces(bandFaces: List<BandFace>) {
        if (restoreModeSwitcher.isEnable) {
            restoreModeSwitcher.restoreJobListener?.onBandFacesUpdated(bandFaces)
        } else  {
            iuHostManager.onBandFacesUpdated(bandFaces)
        }
    }

    fun notifyCancelledEdit(id: Int, result: Boolean) {
        if (!restoreModeSwitcher.isEnable) {
            iuHostManager.onBandFaceEditCancelled(id, result)
        }
    }

    fun notifyCurrentOrder() {
        if (!restoreModeSwitcher.isEnable) {
            // Reads the stored order type through the context and passes no explicit order, so
            // notifyOrder takes the list from the cache.
            notifyOrder(cache.getBandFaceCurrentOrderType(context))
        }
    }

    fun notifyDeletedImages(id: Int, files: List<DeleteImageStatus>) {
        if (restoreModeSwitcher.isEnable) {
            restoreModeSwitcher.restoreJobListener?.onImageListDeleted(id, files)
        } else {
            iuHostManager.onImageListDeleted(id, files)
        }
    }

    fun notifyEditInfoUpdated(
        id: Int,
        styleList: List<CustomizationStyleInfo>,
        widgetList: List<CustomizationWidgetInfo>
    ) {
        if (restoreModeSwitcher.isEnable) {
            restoreModeSwitcher.restoreJobListener?.onBandFaceEditInfoUpdated(id, styleList, widgetList)
        } else {
            iuHostManager.onBandFaceEditInfoUpdated(id, styleList, widgetList)
        }
    }

    fun notifyImages(id: Int, files: List<String>) {
        if (!restoreModeSwitcher.isEnable) {
            iuHostManager.onImageList(id, files)
        }
    }

    fun notifyInstallStatus(
        bandFaceId: Int,
        samplerId: Int,
        status: BandFaceInstallStatus,
        progress: Int
    ) {
        // Progress updates are not logged
        when(status) {
            BandFaceInstallStatus.FILE_TRANSFER_IN_PROGRESS -> {

            }
            BandFaceInstallStatus.FILE_DOWNLOAD_IN_PROGRESS -> {

            }
            else -> {
                BFLOG.e(TAG, "notifyInstallStatus $bandFaceId $samplerId $status")
            }
        }
        // The cache records every status, including progress-only updates, in both modes, before
        // any listener or host callback runs.
        installationCache.setInstallStatus(bandFaceId, samplerId, status, progress)
        if(restoreModeSwitcher.isEnable) {
            // Only statuses whose value is at or below FAILED_OVER_INSTALLED_BANDFACES_STORAGE
            // reach the listener, and progress is not passed. For example, an in-progress status
            // with a higher value only updates the cache.
            if (status.value <= BandFaceInstallStatus.FAILED_OVER_INSTALLED_BANDFACES_STORAGE.value)  {
                restoreModeSwitcher.restoreJobListener?.onBandFaceInstalled(bandFaceId, samplerId, status)
            }
        } else {
            iuHostManager.onBandFaceInstalled(bandFaceId, samplerId, status.value, progress)
        }
    }

    /*
        Notifies the order as per given customOrder data
     */
    fun notifyOrder(type:Int, order: List<BandFaceIdPair>? = null) {
        // In restore mode, a null order does nothing at all. Otherwise the order is stored under
        // the type, with the flag set to true, and then sent to the listener. In normal mode the
        // order argument is ignored, and the host receives the list cached for that type.
        if(restoreModeSwitcher.isEnable){
            order?.let {
                cache.setBandFaceOrderData(
                    context,
                    type,
                    BandFaceOrderData(type, order),
                    true
                )
                restoreModeSwitcher.restoreJobListener?.onBandFaceOrderUpdated(type, order)
            }
        } else {
            // If the cache has no ordered list for the type, no host callback is made.
            cache.getOrderedBandFaces(type)?.let {
                iuHostManager.onBandFaceOrderUpdated(type, cache.getOrderedBandFaces(type))
            }
        }
    }

    /*
        Silent notification to update customOrder data for given type
     */
    fun notifyOrderSilent(data: BandFaceOrderData) {
        // Has an effect only in restore mode. The data is stored under data.type before the
        // listener is told.
        if(restoreModeSwitcher.isEnable){
            cache.setBandFaceOrderData(
                context,
                data.type,
                data,
                true
            )
            restoreModeSwitcher.restoreJobListener?.onBandFaceOrderUpdatedSilent(data.type, data.list)
        } else {
            // Outside restore mode the data is neither cached nor delivered; the call is only
            // logged.
            BFLOG.e(TAG, "notifyOrderSlient : Should not enter here")
        }
    }

    fun notifyOrderType(type: Int) {
        if (!restoreModeSwitcher.isEnable) {
            iuHostManager.onBandFaceOrderTypeUpdated(type)
        }
    }

    fun notifyRestoreStatus(isInProgress: Boolean) {
        // Restore start or stop is always reported to the host, whatever the current mode.
        iuHostManager.onRestoreStarted(isInProgress)
    }

    fun notifySetCurrentBandFaceFailed(bandFaceId: Int, samplerId: Int) {
        // This failure and the favorite-order failure below reach the host even in restore mode.
        iuHostManager.onSetCurrentBandFaceFailed(bandFaceId, samplerId)
    }

    fun notifySetFavoriteOrderListFailed() {
        iuHostManager.onSetFavoriteOrderListFailed()
    }

    fun notifyUninstalled(info: BandFaceUninstalledStatusInfo) {
        if(restoreModeSwitcher.isEnable) {
            restoreModeSwitcher.restoreJobListener?.onBandFaceUninstalled(info)
        } else {
            iuHostManager.onBandFaceUninstalled(info)
        }
    }
}
