package com.samsung.wearable.bandplugin.searchable.model

/**
 * Listed on Order of position.
 * Search result item types, each with its order position.
 */
enum class SearchResultItem(val itemPosition: Int) {
    BAND_FACE(0),
    GALAXY_WEARABLE_SETTINGS(1),
    BAND_SETTINGS(2),
    APPS(3),
    TIPS(4),
    SEARCH_IN_APP_STORE(5),
    TRY_SEARCHING_FOR(6),
    /**
     * Kept far above the 0–6 sections, so these sort after every section.
     */
    FINISHED_EMITTING(404),
    CLEAR_ALL(504)
}
