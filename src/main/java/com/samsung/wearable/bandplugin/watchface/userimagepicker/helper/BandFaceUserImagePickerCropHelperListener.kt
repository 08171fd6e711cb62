package com.samsung.wearable.bandplugin.watchface.userimagepicker.helper

import com.samsung.wearable.bandplugin.watchface.data.model.customize.CropDataItem

/**
 * The camera helper always passes a single-item list and an unsupportedFileCount of 0.
 */
interface BandFaceUserImagePickerCropHelperListener {
    /**
     * Requests launching the crop activity for the given items.
     *
     * @param cropDataItemList: The list of CropDataItem, each having an inputUri and an outputUri
     */
    fun onRequestLaunchCropActivity(
        cropDataItemList: ArrayList<CropDataItem>,
        cropRequestCode: Int,
        unsupportedFileCount: Int
    )
}
