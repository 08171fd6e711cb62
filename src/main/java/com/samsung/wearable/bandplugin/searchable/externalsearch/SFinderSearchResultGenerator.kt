package com.samsung.wearable.bandplugin.searchable.externalsearch

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.samsung.wearable.bandplugin.searchable.model.SearchCandidateQuery
import com.samsung.wearable.bandplugin.searchable.model.SearchResultItem
import com.samsung.wearable.bandplugin.searchable.model.SearchResultItem.BAND_SETTINGS
import com.samsung.wearable.bandplugin.searchable.model.SearchResultItem.CLEAR_ALL
import com.samsung.wearable.bandplugin.searchable.model.SearchResultItem.FINISHED_EMITTING
import com.samsung.wearable.bandplugin.searchable.model.SearchResultItem.GALAXY_WEARABLE_SETTINGS
import com.samsung.wearable.bandplugin.searchable.model.SearchResultItem.TIPS
import com.samsung.wearable.bandplugin.searchable.repositories.SearchResultRepository
import com.samsung.wearable.bandplugin.searchable.utils.SearchCoroutineJobIds
import com.samsung.wearable.bandplugin.searchable.utils.SearchCoroutines
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.SearchType.S_FINDER_SEARCH
import com.samsung.wearable.bandplugin.searchable.utils.getSFinderExcludeSourceList
import com.samsung.wearable.hostmanager.searchable.entity.ISearchViewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.runBlocking

/*
 * Get the search result from search result repository.
 */
class SFinderSearchResultGenerator(
    private val context: Context,
    private val repository: SearchResultRepository?
) {
    companion object {
        private const val TAG = "SFinderSearchResultGenerator"

        /**
         * All delays are in milliseconds.
         */
        private const val DELAY_FOR_SUSPENDING = 2L
        private const val DELAY_FOR_OBSERVER = 10L
        private const val DELAY_FOR_COLLECTOR = 70L
    }

    /**
     * Keyed by item type and filled by the background collector; each emission replaces the
     * previous list for its type, and types never emitted stay absent, so lookups return null.
     */
    val searchResults = HashMap<SearchResultItem, List<ISearchViewData>?>()
    private var isDictionaryCreated: Boolean = false
    private var isNoSpaceDictionaryCreated: Boolean = false
    private var rawQuery: String = ""
    private var correctedSearchQuery: SearchCandidateQuery = SearchCandidateQuery("", false, false)
    private var resultCollectionJob: Job

    /*
     * Get the raw query from the user.
     * update the raw query global variable.
     */
    private val queryTextChangeObserver =
        Observer<String> { s ->
            SearchLog.d(TAG, "queryTextChangeObserver:: value changed to: $s")
            // A null value becomes an empty string, which the empty check in
            // generateFinderSearchResult rejects.
            rawQuery = s ?: ""
        }

    /*
     * Get the dictionary creation status.
     * Update this variable with the updated value.
     */
    private val isDictionaryCreatedObserver =
        Observer<Boolean> { booleanValue ->
            SearchLog.d(TAG, "isDictionaryCreatedObserver:: value updated to: $booleanValue")
            isDictionaryCreated = booleanValue
        }

    /*
     * Get the no space dictionary creation status.
     * Update this variable with the updated value.
     */
    private val isNoSpaceDictionaryCreatedObserver =
        Observer<Boolean> { booleanValue ->
            SearchLog.d(TAG, "isNoSpaceDictionaryCreatedObserver:: value updated to: $booleanValue")
            isNoSpaceDictionaryCreated = booleanValue
        }

    /*
     * Get the corrected query object which is generated from corrector engine.
     */
    private val correctedQueryUpdateObserver =
        Observer<Pair<*, *>> {
            SearchLog.d(TAG, "correctedQueryUpdateObserver:: value updated to $it")
            // Only the second element is kept, and it must be a SearchCandidateQuery or this cast
            // throws.
            correctedSearchQuery = it.second as SearchCandidateQuery
        }

    init {
        /*
         * Register the observers for updated data as soon as the object is created.
         * observeForever must be called on the main thread.
         */
        Handler(Looper.getMainLooper()).post {
            // If a LiveData already holds a value, it is delivered when the observer is added, so
            // earlier updates are not lost.
            repository?.userQueryText?.observeForever(queryTextChangeObserver)
            repository?.isDictionaryListCreated?.observeForever(isDictionaryCreatedObserver)
            repository?.isNoSpaceDictionaryListCreated
                ?.observeForever(isNoSpaceDictionaryCreatedObserver)
            repository?.searchCorrectedQuery?.observeForever(correctedQueryUpdateObserver)
        }

        /*
         * Collect the search results in the background until emitting is finished.
         */
        resultCollectionJob = SearchCoroutines.backgroundDefault {
            // Collection ends at the FINISHED_EMITTING marker without storing it, which also ends
            // this job.
            repository?.searchResultItem
                ?.takeWhile { it.first != FINISHED_EMITTING }
                    ?.collect {
                        SearchLog.i(
                            TAG,
                            "init() collected the value for resultItem: ${it.first} item count: ${it.second.size}"
                        )
                        // A CLEAR_ALL emission is not stored as a key, and existing entries are
                        // left in place.
                        if (it.first != CLEAR_ALL) {
                            // Update item
                            synchronized(searchResults) {
                                searchResults[it.first] = it.second as List<ISearchViewData>
                            }
                        }
                    }
        }
    }

    fun deInit() {
        SearchLog.d(TAG, "deInit() enter.")
        // removeObserver must also run on the main thread. The repository is de-initialised only
        // after its observers are removed.
        Handler(Looper.getMainLooper()).post {
            repository?.userQueryText?.removeObserver(queryTextChangeObserver)
            repository?.isDictionaryListCreated?.removeObserver(isDictionaryCreatedObserver)
            repository?.isNoSpaceDictionaryListCreated?.removeObserver(isNoSpaceDictionaryCreatedObserver)
            repository?.searchCorrectedQuery?.removeObserver(correctedQueryUpdateObserver)
            repository?.deInit()
        }

        // The collector is cancelled at once, possibly before the posted removal above runs.
        resultCollectionJob.cancel()
    }

    /**
     * Blocks the calling thread through every step. The fixed waits alone add at least 92 ms: 10 +
     * 10 + 70 ms here, plus 2 ms inside the search job.
     */
    fun <T> generateFinderSearchResult(result: T?) {
        SearchLog.d(TAG, "generateFinderSearchResult() enter.")

        // Create the dictionary in a coroutine in the background.
        val creatingDictionaryJob = SearchCoroutines.background {
            repository?.createDictionaryWordList(getSFinderExcludeSourceList())
            repository?.createNoSpaceDictionaryWordList(getSFinderExcludeSourceList())
        }

        // It blocks and waits for creating the dictionary.
        runBlocking {
            SearchLog.d(TAG, "generateFinderSearchResult() coroutine blocked for creating dictionary")
            creatingDictionaryJob.join()
        }

        // Give the observers time to receive the dictionary creation status.
        runBlocking {
            // The flags change only when the observers run, not when the job finishes, so a short
            // wait lets the new status arrive.
            delay(DELAY_FOR_OBSERVER)
        }

        // Both dictionaries and a non-empty query are required; otherwise nothing is built and
        // only a log line is written.
        if (isDictionaryCreated && isNoSpaceDictionaryCreated
            && !TextUtils.isEmpty(rawQuery)) {

            // Create the corrected query object in background.
            // Its waits for CoroutineJob completion.
            val creatingCandidateWord = SearchCoroutines.background(
                CoroutineScope(Dispatchers.Default),
                SearchCoroutineJobIds.CREATE_CANDIDATE_WORD) {

                repository?.createCorrectedQueryFromUserInput(rawQuery)
            }

            runBlocking {
                SearchLog.d(TAG,
                    "generateFinderSearchResult() coroutine blocked for creating corrected query")
                creatingCandidateWord.join()
            }

            // Observe the correctedQueryUpdateObserver value as its takes time
            // for background coroutine.
            runBlocking {
                // Without this wait, the search may use the previous corrected query, or the
                // initial empty one.
                delay(DELAY_FOR_OBSERVER)
            }

            // Create the search result and it waits for completion of the launched coroutine.
            val creatingResultJob = SearchCoroutines.background(CoroutineScope(Dispatchers.IO),
                SearchCoroutineJobIds.CREATE_SEARCH_RESULT_VIEW_DATA) {

                // Wait a bit before starting the search operation.
                delay(DELAY_FOR_SUSPENDING)
                // Uses whatever correctedSearchQuery holds at this moment.
                repository?.startSearchOperation(correctedSearchQuery, S_FINDER_SEARCH)
            }

            runBlocking {
                SearchLog.d(TAG, "generateFinderSearchResult() coroutine blocked" +
                        " to get result from collector.")
                creatingResultJob.join()
            }

            // Give the collector time to receive the results.
            runBlocking {
                // Results reach searchResults through the separate collector coroutine, so joining
                // the search job alone does not mean they are stored.
                delay(DELAY_FOR_COLLECTOR)
            }

            // Build the S Finder view.
            // Result might be empty.
            synchronized(searchResults) {
                SFinderSearchResultBuilder(context, result)
                    .addItem(GALAXY_WEARABLE_SETTINGS,
                        searchResults[GALAXY_WEARABLE_SETTINGS])
                    .addItem(BAND_SETTINGS,
                        searchResults[BAND_SETTINGS])
                    .addItem(TIPS,
                        searchResults[TIPS])
                    .build()
            }

        } else {
            SearchLog.ew(
                TAG, "generateFinderSearchResult() error while creating dictionary" +
                    " dictionary: " + isDictionaryCreated +
                    " noSpace: " + isNoSpaceDictionaryCreated + " query: " + rawQuery)
        }
    }
}
