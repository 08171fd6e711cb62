package com.samsung.wearable.bandplugin.watchface.presentation.fragment

/**
 * File-private, so other files in this package can declare their own TAG.
 */
private const val TAG = "BandFaceCategoryListFragment"
