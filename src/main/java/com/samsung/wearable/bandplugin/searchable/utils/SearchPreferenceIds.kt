package com.samsung.wearable.bandplugin.searchable.utils

/**
 * Contains unique id for each SP value.
 * Each SP should have a unique id, otherwise a previous key value pair will be replaced with a new key value pair.
 */
enum class SearchPreferenceIds (val id: String) {
    /**
     * These strings are the stored keys; changing one leaves values saved under the old key
     * unread.
     */
    RECENT_HISTORY_ENABLED ("is_history_enabled"),
    SEARCH_RESULT_ADAPTER_CLICKED_ITEM ("search_result_adapter_clicked_item"),
    SETTINGS_LIST_FRAGMENT_NAVIGATION_TAG ("settings_list_fragment_is_navigated_from_search")
}
