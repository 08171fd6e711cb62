/*
 * Private crop-image screen settings: crop view size, left offset, seek bar range, and two timing
 * values.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.activity

private const val TAG = "WatchFaceCropImageActivity"
private const val DEFAULT_CROP_VIEW_HEIGHT_WIDTH = 402f
private const val DEFAULT_LEFT_X_POSITION = 73f
private const val SEEK_BAR_RANGE = 100
private const val IMAGE_VIEW_INIT_TIME = 2L
private const val FILTER_PROCESSING_TIME = 50L
