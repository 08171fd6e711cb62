/*
 * Answers searches through the plain ContentProvider interface. query() turns away this app's own
 * package and requires a device id. It takes the first selection argument as the query text,
 * cleans it, and returns a six-column MatrixCursor after an SFinderSearchResultGenerator has run
 * against it. Every rejected or empty case returns null. call() hands back the in-app search
 * intent on request, and the write and type methods do nothing.
 */
package com.samsung.wearable.bandplugin.searchable.externalsearch

import android.app.SearchManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.samsung.wearable.bandplugin.searchable.externalsearch.ExternalSearchInterface.Companion.SEARCH_IN_APP_INTENT
import com.samsung.wearable.bandplugin.searchable.repositories.SearchResultRepository
import com.samsung.wearable.bandplugin.searchable.ui.WMSearchActivity
import com.samsung.wearable.bandplugin.searchable.utils.SearchDeviceConnectionUtil
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog

class SFinderSearchContentProvider : ContentProvider() {

    companion object {
        private const val TAG = "SFinderSearchContentProvider"
        /**
         * These are the method name that call() answers and the Bundle key under which it returns
         * the intent.
         */
        private const val CALL_METHOD_IN_APP_SEARCH_INTENT = "getInAppSearchIntent"
        private const val CALL_KEY_IN_APP_SEARCH_INTENT = "inAppSearchIntent"
    }

    override fun onCreate(): Boolean {
        SearchLog.d(TAG, "onCreate() enter.")
        return true
    }

    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        SearchLog.d(TAG, "query() callingPackage $callingPackage uri: $uri")
        // Queries from this app itself get null, not a cursor.
        if (TextUtils.equals(callingPackage, context?.applicationContext?.packageName)) {
            SearchLog.d(TAG, "query() calling package from same application, ignoring....")
            return null
        }

        // Each query creates a new repository; without a device id there is nothing to search, so
        // it returns null.
        val searchResultRepository = SearchResultRepository(true)
        val deviceId = searchResultRepository.getDeviceId()
        if (deviceId.isNullOrEmpty()) {
            SearchLog.ew(TAG, "query() deviceId is not available.")
            return null
        }

        SearchLog.iw(
            TAG, "query() connType is "
                    + SearchDeviceConnectionUtil.getConnectedTypeForSearch(deviceId)
                    + " for deviceId " + deviceId
        )

        var queryStr = ""
        // Only selectionArgs[0] is read. Its newline-ampersand-newline parts are joined with
        // spaces and all brackets are stripped, so "[band] alarm " becomes "band alarm".
        if (selectionArgs != null) {
            val modifiedQuery = TextUtils.join(
                " ", selectionArgs[0].split("\n&\n".toRegex()).toTypedArray()
            )
            queryStr = "[\\[\\]]".toRegex().replace(modifiedQuery, "").trim()
        }
        // Returns null when there are no selection args or when the text is empty after cleaning,
        // as with "[]".
        if (TextUtils.isEmpty(queryStr)) {
            SearchLog.ew(TAG, "query() query string is null, no results")
            return null
        }

        searchResultRepository.setQueryText(queryStr)

        SearchLog.iw(TAG, "query() queryString: $queryStr")
        // The limit parameter is read and logged only, and the cursor is not trimmed to it.
        val limitParam = uri.getQueryParameter("limit")
        SearchLog.d(TAG, "query() limit: $limitParam")

        return getSearchQueryResults(searchResultRepository)
    }

    /**
     * Based on user's query, it provides results which fit the query.
     */
    private fun getSearchQueryResults(searchResultRepository: SearchResultRepository): MatrixCursor {
        SearchLog.d(TAG, "getSearchQueryResults() enter.")
        // The cursor is created with its columns before the generator is handed it.
        val cursor = getCursorHeaders()

        // requireNotNull throws IllegalArgumentException when there is no context. The generator
        // runs once and is deInit-ed, then the same cursor is returned.
        val generator = SFinderSearchResultGenerator(requireNotNull(context), searchResultRepository)
        generator.generateFinderSearchResult(cursor)
        generator.deInit()

        return cursor
    }

    private fun getCursorHeaders(): MatrixCursor {
        // Five of the six column names come from SearchManager's suggestion constants, while
        // suggest_group is a plain string.
        return MatrixCursor(
            arrayOf(
                SearchManager.SUGGEST_COLUMN_ICON_1, SearchManager.SUGGEST_COLUMN_TEXT_1,
                SearchManager.SUGGEST_COLUMN_TEXT_2, "suggest_group",
                SearchManager.SUGGEST_COLUMN_INTENT_DATA,
                SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA
            )
        )
    }

    /**
     * The provider is read-only: it has no MIME type, insert returns null, and delete and update
     * report zero rows.
     */
    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }

    /**
     * Returns the intent of the in-app search screen when asked for it by method name.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        SearchLog.d(TAG, "call() method: $method")
        // Only getInAppSearchIntent is handled. Its reply Bundle carries an explicit
        // WMSearchActivity intent with the in-app search action under inAppSearchIntent.
        if (method == CALL_METHOD_IN_APP_SEARCH_INTENT) {
            val intent = Intent(context, WMSearchActivity::class.java).apply {
                action = SEARCH_IN_APP_INTENT
            }
            val result = Bundle()
            result.putParcelable(CALL_KEY_IN_APP_SEARCH_INTENT, intent)
            return result
        }
        // Any other method name goes to ContentProvider's default call().
        return super.call(method, arg, extras)
    }

}
