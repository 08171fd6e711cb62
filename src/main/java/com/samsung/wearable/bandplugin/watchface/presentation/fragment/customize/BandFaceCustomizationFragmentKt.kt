/*
 * Private log tag and alpha values for the enabled and disabled states.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.fragment.customize

private const val TAG = "BandFaceCustomizationFragment"

private const val DISABLE_ALPHA_VALUE = 0.5f
private const val ENABLE_ALPHA_VALUE = 1.0f
