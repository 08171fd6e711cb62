/*
 * Job keys; launching under a key cancels that key's running job.
 */
package com.samsung.wearable.bandplugin.searchable.utils

enum class SearchCoroutineJobIds {
    CREATE_CANDIDATE_WORD,
    CREATE_SEARCH_RESULT_VIEW_DATA
}
