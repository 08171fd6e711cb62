/*
 * Declares only the log tag for the band face customization view model.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.customize

private const val TAG = "BandFaceCustomizationViewModel"
