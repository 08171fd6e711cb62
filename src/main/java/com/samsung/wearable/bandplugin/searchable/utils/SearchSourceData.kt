/*
 * Enumerates seven kinds of search source, from band faces and apps to tips and S Health.
 */
package com.samsung.wearable.bandplugin.searchable.utils

enum class SearchSourceData {
    BAND_FACE,
    BAND_FACE_CATEGORY,
    BAND_APPS,
    GALAXY_WEARABLE_SETTINGS,
    BAND_SETTINGS,
    TIPS,
    S_HEALTH
}
