/*
 * Holds the identifiers and names sent with search log events, plus IDs for the search home,
 * result and tags screens. Most events have an ID constant paired with a display-name constant.
 * The status and screen IDs have no name pair. The constants sit in a companion object, so callers
 * use them as SALogConstants.NAME without implementing the interface.
 */
package com.samsung.wearable.bandplugin.searchable.utils

interface SALogConstants {
    companion object {
        /**
         * This is the only Long-typed ID. Every other ID here is a string made of SRCH followed by
         * digits.
         */
        const val SEARCH_SCREEN_UP_BUTTON_EVENT_ID: Long = 1000L
        const val SEARCH_SCREEN_UP_BUTTON_EVENT_NAME: String = "Up button"

        /**
         * Event ID and name constants come in pairs, so a caller logging one action uses both
         * constants of that pair together.
         */
        const val SEARCH_RECENT_SEARCH_EVENT_ID: String = "SRCH0002"
        const val SEARCH_RECENT_SEARCH_EVENT_NAME: String = "Recent search"

        const val SEARCH_VOICE_ICON_EVENT_ID: String = "SRCH0001"
        const val SEARCH_VOICE_ICON_EVENT_NAME: String = "Voice search"

        const val SEARCH_SETTINGS_EVENT_ID: String = "SRCH0021"
        const val SEARCH_SETTINGS_EVENT_NAME: String = "Search settings"

        const val SEARCH_RECENT_SEARCH_DELETE_EVENT_ID: String = "SRCH0003"
        const val SEARCH_RECENT_SEARCH_DELETE_EVENT_NAME: String = "Delete recent search"

        const val SEARCH_RECENT_SEARCH_CLEAR_ALL_BUTTON_EVENT_ID: String = "SRCH0020"
        const val SEARCH_RECENT_SEARCH_CLEAR_ALL_BUTTON_EVENT_NAME: String = "Clear All History"

        const val SEARCH_KEYWORD_DELETED_EVENT_ID: String = "SRCH0007"
        const val SEARCH_KEYWORD_DELETED_EVENT_NAME: String = "SearchKeywordDeleted"

        const val SEARCH_WATCH_SELECTED_EVENT_ID: String = "SRCH0008"
        const val SEARCH_WATCH_SELECTED_EVENT_NAME: String = "SearchWatchSelected"

        const val SEARCH_SETTINGS_SELECTED_EVENT_ID: String = "SRCH009"
        const val SEARCH_SETTINGS_SELECTED_EVENT_NAME: String = "SearchSettingsSelected"

        const val SEARCH_SETTINGS_ACTION_EVENT_ID: String = "SRCH0010"
        const val SEARCH_SETTINGS_ACTION_EVENT_NAME: String = "SearchSettingsAction"

        const val SEARCH_SETTINGS_RESULTS_EXPANDED_EVENT_ID: String = "SRCH0011"
        const val SEARCH_SETTINGS_RESULTS_EXPANDED_EVENT_NAME: String = "SearchResultsSettingsExpanded"

        const val SEARCH_APPS_SELECTED_EVENT_ID: String = "SRCH0012"
        const val SEARCH_APPS_SELECTED_EVENT_NAME: String = "SearchAppsSelected"

        const val SEARCH_APPS_RESULTS_EXPANDED_EVENT_ID: String = "SRCH0013"
        const val SEARCH_APPS_RESULTS_EXPANDED_EVENT_NAME: String = "SearchResultsAppsExpanded"

        const val SEARCH_TIPS_SELECTED_EVENT_ID: String = "SRCH0015"
        const val SEARCH_TIPS_SELECT_EVENT_NAME: String = "SearchResultTips"

        const val SEARCH_TIPS_RESULTS_EXPANDED_EVENT_ID: String = "SRCH0016"
        const val SEARCH_TIPS_RESULTS_EXPANDED_EVENT_NAME: String = "SearchResultsTipsExpanded"

        const val SEARCH_TAG_SELECTED_EVENT_ID: String = "SRCH0018"
        const val SEARCH_TAG_SELECTED_EVENT_NAME: String = "SearchTAGselected"

        const val SEARCH_GW_SELECTED_EVENT_ID: String = "SRCH0022"
        const val SEARCH_GW_SELECTED_EVENT_NAME: String = "SearchGWSelected"

        const val SEARCH_GW_RESULTS_EXPANDED_EVENT_ID: String = "SRCH0024"
        const val SEARCH_GW_RESULTS_EXPANDED_EVENT_NAME: String = "SearchResultsGWExpanded"

        /**
         * These status IDs share their string values with the voice search, recent search and
         * search settings event IDs. Only the constant names tell them apart.
         */
        const val SEARCH_SETTINGS_STATUS_SUGGESTION_ITEMS_ID: String = "SRCH0001"

        const val SEARCH_SETTINGS_STATUS_RESULTS_FOR_ID: String = "SRCH0002"
        const val SEARCH_SETTINGS_STATUS_RECENT_SEARCH_ITEMS_ID: String = "SRCH0021"

        /**
         * Screen IDs have no matching name constant, unlike the event IDs.
         */
        const val SA_LOG_SEARCH_HOME_SCREEN_ID: String = "SRCH001"

        const val SA_LOG_SEARCH_RESULT_SCREEN_ID: String = "SRCH002"

        /**
         * These tag constants are separate IDs from SEARCH_TAG_SELECTED_EVENT_ID above, so each
         * tag action is logged under its own value.
         */
        const val SEARCH_TAG_EVENT_ID: String = "SRCH0005"
        const val SEARCH_TAG_EVENT_NAME: String = "Search TAG"

        const val SEARCH_TAG_MORE_TAG_EVENT_ID: String = "SRCH0006"
        const val SEARCH_TAG_MORE_TAG_EVENT_NAME: String = "More Tags"

        const val SA_LOG_SEARCH_TAGS_SCREEN_ID: String = "SRCH004"
    }
}
