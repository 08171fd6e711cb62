package com.samsung.wearable.bandplugin.watchface.presentation.fragment

/**
 * File-private, so the same name can repeat across files.
 */
private const val TAG = "BandFaceFit3ManageFragment"

private const val MAX_WIDTH_ITEM_NORMAL = 3
private const val MAX_WIDTH_ITEM_SW523 = 5
