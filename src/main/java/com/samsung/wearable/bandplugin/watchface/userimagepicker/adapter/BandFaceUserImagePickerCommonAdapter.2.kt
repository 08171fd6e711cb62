package com.samsung.wearable.bandplugin.watchface.userimagepicker.adapter

private const val TAG = "BandFaceUserImagePickerCommonAdapter"
/**
 * Number of view types that are not bitmap items.
 */
private const val NON_BITMAP_VIEW_TYPES_COUNT = 3
