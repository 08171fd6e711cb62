package com.samsung.wearable.bandplugin.watchface.presentation.fragment.customize

/**
 * Alpha for disabled menu controls; enabled ones stay fully opaque.
 */
private const val DISABLE_ALPHA_VALUE = 0.7f
private const val ENABLE_ALPHA_VALUE = 1f
private const val TAG = "BandFaceCustomizationMenuFragment"
