package com.samsung.wearable.bandplugin.watchface.userimagepicker.myphoto

private const val TAG = "BandFaceUserImagePickerBaseFragment"
private const val BACKGROUND_ITEM_HEIGHT = 99
private const val BACKGROUND_ITEM_WIDTH = 86
/**
 * Sentinel meaning no grid item is selected, since adapter positions are never negative.
 */
private const val NOT_SELECTED_INDEX = -1
