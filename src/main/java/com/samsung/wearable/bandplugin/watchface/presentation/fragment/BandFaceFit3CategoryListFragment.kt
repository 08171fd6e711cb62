package com.samsung.wearable.bandplugin.watchface.presentation.fragment

private const val TAG = "BandFaceFit3CategoryListFragment"

/**
 * Cap on favorite band faces, visible only in this file.
 */
private const val MAX_FAV_BAND_FACE_COUNT = 10
