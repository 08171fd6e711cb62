/*
 * Holds, as compile-time constants, the intent actions, the deep-link URI, the S Finder intent
 * data URI and the sFinderSearch name that the search entry points use when they build or read
 * intents.
 */
package com.samsung.wearable.bandplugin.searchable.externalsearch

import android.content.Intent

interface ExternalSearchInterface {

    companion object {
        const val EXTERNAL_SEARCH_DEEP_LINK = "galaxywearable://com.samsung.android.wm/search"
        const val SEARCH_ACTION_VIEW_INTENT = Intent.ACTION_VIEW
        const val S_FINDER_SEARCH_ACTION_INTENT = "com.samsung.android.intent.action.QUICKSEARCH"
        const val SEARCH_IN_APP_INTENT = "com.samsung.android.intent.action.SEARCH"
        const val IS_FROM_S_FINDER = "sFinderSearch"
        const val S_FINDER_INTENT_DATA = "galaxywearable://com.samsung.android.wm/SFinder"
    }
}
