/*
 * Declares the callbacks that report restore job results. These cover image lists added or
 * deleted, band faces installed or uninstalled, the full band face list and the current face, edit
 * styles and widgets, and order changes. Orders are reported per order type as lists of id pairs.
 */
package com.samsung.wearable.hostmanager.bandface.bnr.worker

import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceUninstalledStatusInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationStyleInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationWidgetInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.DeleteImageStatus
import com.samsung.wearable.hostmanager.bandface.command.data.CommandData
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants

interface RestoreJobListener{
    fun onImageListAdded(id : Int, files : List<String>, result : BandFaceSharedConstants.AddImageListStatus)
    fun onImageListDeleted(id : Int, files : List<DeleteImageStatus>)
    fun onBandFaceInstalled(id : Int, samplerId : Int, status : BandFaceSharedConstants.BandFaceInstallStatus)
    fun onBandFaceUninstalled(info: BandFaceUninstalledStatusInfo);
    fun onBandFacesUpdated(bandFaces : List<BandFace>)
    fun onCurrentBandFaceUpdated(id : Int, samplerId : Int)
    fun onBandFaceEditInfoUpdated(
        id : Int,
        styleList : List<CustomizationStyleInfo>,
        widgetList : List<CustomizationWidgetInfo>
    )
    /**
     * Both order callbacks take the same order type and id pair list. Callers choose between them.
     */
    fun onBandFaceOrderUpdated(type : Int, order : List<CommandData.BandFaceIdPair>);
    fun onBandFaceOrderUpdatedSilent(type : Int, order : List<CommandData.BandFaceIdPair>);

}
