package com.samsung.wearable.bandplugin.watchface.userimagepicker.viewmodel

/**
 * Sentinel for "nothing selected"; it can never collide with a real list index, which starts at
 * zero.
 */
private const val NOT_SELECTED_INDEX = -1
private const val TAG = "BandFaceUserImagePickerSharedViewModel"
