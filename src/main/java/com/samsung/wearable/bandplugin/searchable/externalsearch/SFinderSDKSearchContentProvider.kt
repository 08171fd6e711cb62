/*
 * Serves search results to the S Finder SDK. getSearchResult releases any earlier generator and
 * turns away calls from this app or calls already cancelled. For other calls it cleans the query,
 * checks for a device id and runs an SFinderSearchResultGenerator against the b_2 object it
 * returns. The generator lives in a field only for a single request. The two make…Intent methods
 * give S Finder explicit intents to WMSearchActivity.
 */
package com.samsung.wearable.bandplugin.searchable.externalsearch

import android.content.Intent
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.CancellationSignal
import android.text.TextUtils
import com.samsung.android.lib.galaxyfinder.search.api.SamsungSearchProvider
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.searchable.externalsearch.ExternalSearchInterface.Companion.SEARCH_IN_APP_INTENT
import com.samsung.wearable.bandplugin.searchable.externalsearch.ExternalSearchInterface.Companion.S_FINDER_INTENT_DATA
import com.samsung.wearable.bandplugin.searchable.externalsearch.ExternalSearchInterface.Companion.S_FINDER_SEARCH_ACTION_INTENT
import com.samsung.wearable.bandplugin.searchable.repositories.SearchResultRepository
import com.samsung.wearable.bandplugin.searchable.ui.WMSearchActivity
import com.samsung.wearable.bandplugin.searchable.utils.SearchDeviceConnectionUtil
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import oe.a_2
import oe.b_2

class SFinderSDKSearchContentProvider : SamsungSearchProvider() {

    @Volatile
    private var searchResultGenerator: SFinderSearchResultGenerator? = null

    companion object {
        private const val TAG = "SFinderSDKSearchContentProvider"
    }

    override fun getModuleIcon(): Icon {
        SearchLog.d(TAG, "getModuleIcon() enter")
        return Icon.createWithResource(context, R.drawable.galaxy_wearable)
    }

    override fun getModuleLabel(): String? {
        SearchLog.d(TAG, "getModuleLabel() enter")
        // Gives null when the provider has no context.
        return context?.resources?.getString(R.string.appmanager_plugin_name)
    }

    /**
     * Builds the search result for S Finder from the query.
     * Calls from this application itself or cancelled calls get an empty result.
     */
    @Synchronized
    override fun getSearchResult(
        query: String?,
        limit: Int,
        cancellationSignal: CancellationSignal?
    ): a_2? {
        SearchLog.iw(
            TAG,
            "getSearchResult() query: $query limit: $limit cancellationSignal: ${cancellationSignal?.isCanceled}"
        )

        // Releases a generator left from an earlier request, so no two are live at once.
        if (searchResultGenerator != null) {
            searchResultGenerator?.deInit()
        }
        searchResultGenerator = null

        // This object is returned on every path, including the early exits.
        val cursor = b_2(query)
        val callingPackageName = callingPackage
        // TextUtils.equals treats two nulls as equal. The cancellation signal is checked only
        // here, not while results are built.
        if (TextUtils.equals(
                callingPackageName,
                context?.applicationContext?.packageName
            ) || cancellationSignal?.isCanceled == true
        ) {
            SearchLog.d(
                TAG,
                "getSearchResult() calling package from same application, ignoring...."
            )
            // Each early exit in this class calls m(0) on the result before returning.
            cursor.m(0)
            return cursor
        }

        constructSearchResultsFromFinderQuery(query, cursor)
        SearchLog.iw(TAG, "getSearchResult() result: $cursor")
        return cursor
    }

    /**
     * Based on user's query, it provides results which fit the query.
     */
    private fun constructSearchResultsFromFinderQuery(query: String?, result: b_2) {
        SearchLog.d(TAG, "constructSearchResultsFromFinderQuery() query: $query, result: $result")
        // Each request creates a new repository, and its device id decides whether anything is
        // searched.
        val searchResultRepository = SearchResultRepository(true)
        val deviceId = searchResultRepository.getDeviceId()
        if (deviceId.isNullOrEmpty()) {
            SearchLog.ew(TAG, "constructSearchResultsFromFinderQuery() deviceId is not available.")
            result.m(0)
            return
        }

        if (searchResultGenerator != null) {
            searchResultGenerator = null
        }

        // The connection type is only logged and does not change which results are built.
        SearchLog.iw(
            TAG, "constructSearchResultsFromFinderQuery() connType is "
                    + SearchDeviceConnectionUtil.getConnectedTypeForSearch(deviceId)
                    + " for deviceId " + deviceId
        )

        // Parts separated by newline-ampersand-newline are joined with single spaces, then all
        // square brackets are removed and the ends trimmed, so the parts "[watch]" and "face "
        // become "watch face".
        var queryStr = ""
        if (query != null) {
            val modifiedQuery = TextUtils.join(
                " ",
                "\n&\n".toRegex().split(
                    query
                ).toTypedArray()
            )
            queryStr = "[\\[\\]]".toRegex().replace(modifiedQuery, "").trim()
        }
        // A null query, or one made only of brackets and spaces such as "[ ]", ends here without a
        // search.
        if (TextUtils.isEmpty(queryStr)) {
            SearchLog.ew(
                TAG,
                "constructSearchResultsFromFinderQuery() query string is null, no results"
            )
            result.m(0)
            return
        }

        searchResultRepository.setQueryText(queryStr)

        SearchLog.iw(TAG, "constructSearchResultsFromFinderQuery() queryString: $queryStr")

        generateQuerySearchResults(searchResultRepository, result)
    }

    /**
     * Generate query dynamic search results.
     */
    private fun generateQuerySearchResults(
        searchResultRepository: SearchResultRepository,
        result: b_2
    ) {
        SearchLog.d(TAG, "generateQuerySearchResults() enter.")
        // The generator is bound to this request's repository, runs once, then is deInit-ed and
        // cleared so the next call starts fresh.
        if (searchResultGenerator == null) {
            searchResultGenerator = SFinderSearchResultGenerator(context, searchResultRepository)
        }
        searchResultGenerator?.generateFinderSearchResult(result)
        searchResultGenerator?.deInit()
        searchResultGenerator = null
    }

    /**
     * Intent that opens the in-app search screen.
     */
    override fun makeInAppSearchIntent(): Intent? {
        SearchLog.iw(TAG, "makeInAppSearchIntent() enter")
        val intent = Intent(context, WMSearchActivity::class.java)
        intent.action = SEARCH_IN_APP_INTENT
        return intent
    }

    /**
     * Intent that launches the application from S Finder.
     */
    override fun makeAppLaunchIntent(): Intent? {
        SearchLog.iw(TAG, "makeAppLaunchIntent() enter")
        // This targets the same activity as the in-app intent, but it uses the quick-search action
        // and the S Finder data URI, so the two launches differ by both action and data.
        val intent = Intent(context, WMSearchActivity::class.java)
        intent.action = S_FINDER_SEARCH_ACTION_INTENT
        intent.data = Uri.parse(S_FINDER_INTENT_DATA)
        return intent
    }

    /**
     * Nothing is set up here; all per-search state is created inside getSearchResult.
     */
    override fun onCreate(): Boolean {
        SearchLog.d(TAG, "onCreate() enter")
        return true
    }

}
