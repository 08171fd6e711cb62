/*
 * Lists three kinds of search: normal, suggestion and S Finder search.
 */
package com.samsung.wearable.bandplugin.searchable.utils

enum class SearchType {
    NORMAL_SEARCH,
    SUGGESTION_SEARCH,
    S_FINDER_SEARCH
}
