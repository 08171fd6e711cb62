package com.samsung.wearable.hostmanager.bandface

import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceUninstalledStatusInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationStyleInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationWidgetInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.DeleteImageStatus
import com.samsung.wearable.hostmanager.bandface.command.data.CommandData
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants

/***
 * BandFaceEventListener used to deliver event corresponding to Band Face business logic.
 */
interface IBandFaceEventListener {
    /***
     * Notification for edit information about band face.
     */
    fun onBandFaceEditInfoUpdated(bandFaceId : Int, styleList : List<CustomizationStyleInfo>,  widgetList : List<CustomizationWidgetInfo>)

     /***
      * Notification for all band face information about band.
      * @param bandFaces band faces information associated with band
      */
    fun onAllBandFaceInfoUpdated(bandFaceId: Int, faceType : Int, bandFaces : List<BandFace>)

    /***
     * Notification for band face information which were obtained from band and its related with
     * saved band face.
     * @param bandFaces band faces of band when band face updated or band is connected.
     */
    fun onBandFacesUpdated(bandFaces : List<BandFace>, isFromRemote : Boolean)

    /***
     * Notification for connected device currently applied band face.
     */
    fun onCurrentBandFaceUpdated(bandFaceId: Int, samplerId: Int, result : Boolean = true, isFromRemote : Boolean)

    /***
     * Notification for current band face installed status.
     * @param status current band face installed status.
     */
    fun onBandFaceInstalled(bandFaceId: Int, samplerId: Int, status: BandFaceSharedConstants.BandFaceInstallStatus)

    /***
     * Notification for install status change of band face.
     * @param status band face install status.
     * @param percentage band face install percentage
     */
    fun onBandFaceInstallStatusChanged(
        bandFaceId: Int,
        samplerId: Int,
        status: BandFaceSharedConstants.BandFaceInstallStatus, percentage: Int)

    /**
     * Notification that a band face was removed, with all details carried in one
     * BandFaceUninstalledStatusInfo.
     */
    fun onBandFaceUninstalled(data: BandFaceUninstalledStatusInfo)

    /**
     * Notification of a new band face order; isFromRemote defaults to true when a caller omits it.
     */
    fun onBandFaceOrderUpdated(bandFaceId: Int, data: CommandData.BandFaceOrderData, isFromRemote: Boolean = true)
    /**
     * Notification that the band face order type changed; only the new type value is delivered.
     */
    fun onBandFaceOrderTypeUpdated(type : Int)

    /**
     * Notification with the current image list for the given type.
     */
    fun onImageList(type: Int, edId_displayOrder: List<String>)
    /**
     * Notification after images were added, with the add status; isToast tells the receiver
     * whether to show a toast.
     */
    fun onImageListAdded(type: Int, idList: List<String>, status: BandFaceSharedConstants.AddImageListStatus, isToast: Boolean)
    /**
     * Notification after images were deleted, with one DeleteImageStatus per list entry.
     */
    fun onImageListDeleted(type: Int, edId_status: List<DeleteImageStatus>)
    /**
     * Notification that editing was cancelled; isDataChanged is passed through as given.
     */
    fun onBandFaceEditCancelled(type: Int, isDataChanged: Boolean)
    /**
     * Notification that a restore began, with its start status.
     */
    fun onRestoreStarted(status: Boolean)
}
