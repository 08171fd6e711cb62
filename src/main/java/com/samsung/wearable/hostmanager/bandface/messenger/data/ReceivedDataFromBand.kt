/*
 * Defines a closed set of data-class messages, each bundling the values for one kind of band-face
 * event such as order, edit info, image lists, install status or uninstall results. They hold data
 * only; code that consumes them can branch on the concrete subclass.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.data

import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceUninstalledStatusInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationStyleInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationWidgetInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.DeleteImageStatus
import com.samsung.wearable.hostmanager.bandface.command.data.CommandData
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants

/**
 * Because the class is sealed, a `when` expression over it can be exhaustive without an else
 * branch, so adding a subclass forces those expressions to handle it.
 */
sealed class ReceivedDataFromBand {
    data class CurrentOrderType(
        val type: Int
    ) : ReceivedDataFromBand()

    data class CurrentOrder(
        val type: Int,
        val orderList: List<CommandData.BandFaceIdPair>
    ) : ReceivedDataFromBand()

    /**
     * The only variant with var properties and defaults, so it can be built from just an id and
     * filled in afterwards; changing fields later also changes its equals and hashCode.
     */
    data class BandFaceEditInfo(
        var bandFaceId: Int,
        var customizationStyleInfoList: List<CustomizationStyleInfo> = emptyList(),
        var customizationWidgetInfoList: List<CustomizationWidgetInfo> = emptyList(),
        var result: Boolean = false
    ) : ReceivedDataFromBand()

    data class BandFaceEditCancelledStatus(
        val bandFaceId: Int,
        val result: Boolean
    ) : ReceivedDataFromBand()

    /**
     * The list is typed as ArrayList, so holders can change its contents, and data-class equality
     * compares those contents.
     */
    data class AddedImageList(
        val bandFaceId: Int,
        val resultStatus: BandFaceSharedConstants.AddImageListStatus,
        val imageList: ArrayList<String>
    ) : ReceivedDataFromBand()

    data class BackgroundImageList(
        val bandFaceId: Int,
        val imageList: ArrayList<String>
    ) : ReceivedDataFromBand()

    data class InstallBandFaceStatus(
        val bandFaceId: Int,
        val samplerId: Int,
        val status: BandFaceSharedConstants.BandFaceInstallStatus
    ) : ReceivedDataFromBand()

    data class AllInfo(
        val currentBandFaceId: Int,
        val maxBandFaceCount: Int,
        val list: List<BandFace>
    ) : ReceivedDataFromBand()

    /**
     * A separate type from CommandData.BandFaceIdPair, which CurrentOrder holds, so the two are
     * not interchangeable.
     */
    data class BandFaceIdPair(
        val bandFaceId: Int,
        val samplerId: Int
    ) : ReceivedDataFromBand()

    data class BandFaceList(
        val list: List<BandFace>
    ) : ReceivedDataFromBand()

    data class UninstalledBandFaces(
        val results: BandFaceUninstalledStatusInfo
    ) : ReceivedDataFromBand()

    data class DeletedImageList(
        val bandFaceId: Int,
        val deleteStatus: List<DeleteImageStatus>
    ) : ReceivedDataFromBand()
}
