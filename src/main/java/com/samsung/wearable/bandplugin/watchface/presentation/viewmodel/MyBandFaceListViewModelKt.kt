/*
 * Declares only the log tag for the band face list view model.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.viewmodel

private const val TAG = "MyBandFaceListViewModel"
