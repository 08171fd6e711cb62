package com.samsung.wearable.bandplugin.watchface.data.repository

/**
 * File-private, so each repository file can declare its own TAG.
 */
private const val TAG = "BandFaceCustomizationRepository"
