/*
 * Kinds of search result; BAND_FACE selects watch-face connection handling.
 */
package com.samsung.wearable.bandplugin.searchable.utils

enum class SearchResultViewType {
    BAND_FACE,
    GALAXY_WEARABLE,
    BAND_SETTINGS,
    TIPS,
    OTHER
}
