/*
 * Caches the band face list and the band face category list in memory for search, filled by two
 * repository flows collected in background coroutines. initialize stores the listener, starts a
 * countdown timer, launches both collectors and then asks the repositories to load. Each emission
 * stores the data on success and always notifies the listener with the matching SearchSourceData.
 * getSourceData returns the caches, and the two dictionary methods build search words from them.
 * resetSourceData clears the caches, repositories, listener and timer and cancels the collectors,
 * so no data reappears until initialize runs again.
 */
package com.samsung.wearable.bandplugin.searchable.datasource.source

import android.annotation.SuppressLint
import android.text.TextUtils
import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.searchable.datasource.source.sourceinterface.ISearchableDataSource
import com.samsung.wearable.bandplugin.searchable.datasource.source.sourceinterface.ISearchableUpdatingDataSource
import com.samsung.wearable.bandplugin.searchable.datasource.source.sourceinterface.ISourceDataUpdateListener
import com.samsung.wearable.bandplugin.searchable.model.SearchCandidateQuery
import com.samsung.wearable.bandplugin.searchable.utils.SearchCoroutines
import com.samsung.wearable.bandplugin.searchable.utils.SearchCountDownTimer
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.SearchSourceData
import com.samsung.wearable.bandplugin.watchface.data.model.Response
import com.samsung.wearable.bandplugin.watchface.data.repository.BandFaceCategoryListRepository
import com.samsung.wearable.bandplugin.watchface.data.repository.MyBandFaceListRepository
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.bandface.data.remote.model.category.BandFaceItem
import kotlinx.coroutines.Job
import kotlin.jvm.Volatile

object SearchBandFaceDataSource : ISearchableDataSource, ISearchableUpdatingDataSource {
    private const val TAG = "SearchBandFaceDataSource"

    /**
     * Kept so resetSourceData can cancel the collectors.
     */
    private var bandFaceListCollectionJob: Job? = null
    private var bandFaceCategoryListCollectionJob: Job? = null

    /**
     * Nulled by resetSourceData; the coroutines reach them through safe calls, so a reset before
     * they run skips the work instead of failing.
     */
    private var bandFaceListRepository: MyBandFaceListRepository? = null
    private var bandFaceCategoryListRepository: BandFaceCategoryListRepository? = null

    /**
     * Volatile because the collector coroutines write it on a background thread while
     * getSourceData and the dictionary methods read it elsewhere; null means nothing has loaded
     * yet or the source was reset.
     */
    @Volatile
    private var bandFaceData: List<BandFace>? = null

    @Volatile
    private var bandFaceCategoryData: List<BandFaceItem>? = null

    /**
     * Built by initializeCallback before the timer is created, because the timer receives this
     * reference when it is constructed.
     */
    private var bandFaceListTimeOutCallback: SearchCountDownTimer.ISearchTimerCallback? = null
    private var bandFaceListCountDownTimer: SearchCountDownTimer? = null
    private var BAND_FACE_LIST_TIMEOUT = 3000L

    private var listener: ISourceDataUpdateListener? = null

    override fun <T> getSourceData(
        query: SearchCandidateQuery,
        sourceData: SearchSourceData
    ): List<T>? {
        // The cast is unchecked, so the caller must choose T to match the requested
        // SearchSourceData; values other than the two band face kinds return null.
        var result: List<T>? = null
        when (sourceData) {
            SearchSourceData.BAND_FACE -> {
                SearchLog.d(TAG, "getSourceData() watch face data size: ${bandFaceData?.size}")
                result = bandFaceData as List<T>?
            }

            SearchSourceData.BAND_FACE_CATEGORY -> {
                SearchLog.d(
                    TAG,
                    "getSourceData() watch face category data size: ${bandFaceCategoryData?.size}"
                )
                result = bandFaceCategoryData as List<T>?
            }

            else -> {}
        }

        return result
    }

    override fun initialize(listener: ISourceDataUpdateListener) {
        SearchLog.d(TAG, "initialize() enter.")

        this.listener = listener

        // Must run before the timer is built; on a first call the callback would otherwise still
        // be null when passed in.
        initializeCallback()

        // Started before the collector launches so its first emission can cancel it.
        bandFaceListCountDownTimer =
            SearchCountDownTimer(BAND_FACE_LIST_TIMEOUT, bandFaceListTimeOutCallback).also {
                it.start()
            }

        // initialize bandface list collect job
        bandFaceListRepository = MyBandFaceListRepository()
        bandFaceListCollectionJob = SearchCoroutines.backgroundDefault {
            bandFaceListRepository?.favoriteBandFaceList?.collect { response ->
                SearchLog.d(TAG, "initialize() updated bandFaces response: $response")

                // Any first emission, success or error, cancels the timer and clears the field, so
                // later emissions skip this block and the timeout fires only if nothing arrives in
                // time.
                bandFaceListCountDownTimer?.let {
                    SearchLog.d(TAG, "initialize() timer canceled.")
                    it.cancel()
                    bandFaceListCountDownTimer = null
                }

                if (response is Response.Success) {
                    SearchLog.i(
                        TAG,
                        "initialize() bandFaces response success, data: ${(response.data as? List<*>)?.size}"
                    )
                    // On failure bandFaceData keeps its previous value, which is null on a first
                    // load.
                    bandFaceData = response.data as List<BandFace>?
                } else {
                    SearchLog.e(TAG, "initialize() error response.")
                }

                // Called on error too, so a consumer waiting for BAND_FACE is not left waiting.
                listener?.onDataOperationCompleted(SearchSourceData.BAND_FACE)
            }
        }

        // initialize bandface category collection job
        bandFaceCategoryListRepository = BandFaceCategoryListRepository()
        // Unlike the band face list, the category list has no timeout, so its listener call comes
        // only from an emission.
        bandFaceCategoryListCollectionJob = SearchCoroutines.backgroundDefault {
            bandFaceCategoryListRepository?.availableBandFaceLists?.collect { response ->
                SearchLog.d(TAG, "initialize() updated bandFaces category response: $response")

                if (response is Response.Success) {
                    SearchLog.i(
                        TAG,
                        "initialize() bandFaces category response success, data: ${response.data?.size}"
                    )
                    bandFaceCategoryData = response.data
                } else {
                    SearchLog.e(TAG, "initialize() error response.")
                }

                listener?.onDataOperationCompleted(SearchSourceData.BAND_FACE_CATEGORY)
            }
        }


        // Triggers the loads that the collectors above report. This coroutine is not stored, so
        // resetSourceData cannot cancel it; within it the list load runs before the category load.
        SearchCoroutines.backgroundDefault {
            bandFaceListRepository?.getCurrentOrderList()
            bandFaceCategoryListRepository?.getBandFaceAvailableList()
        }
    }

    override fun resetSourceData() {
        SearchLog.d(TAG, "resetSourceData() enter.")
        bandFaceData = null
        bandFaceCategoryData = null
        bandFaceListRepository = null
        bandFaceCategoryListRepository = null
        // With the listener cleared, an emission or timer finish before the jobs are cancelled
        // below notifies no one.
        listener = null
        bandFaceListCountDownTimer?.cancel()
        bandFaceListCountDownTimer = null
        bandFaceListTimeOutCallback = null

        // release collection jobs
        bandFaceListCollectionJob?.cancel()
        bandFaceCategoryListCollectionJob?.cancel()
    }

    /**
     * get bandface dictionary word list from the loaded bandface names and category titles
     *
     * @return lowercase words split on spaces, empty if nothing is loaded.
     */
    @SuppressLint("DiscouragedApi")
    override suspend fun getDictionaryWordList(): List<String> {
        SearchLog.d(TAG, "getDictionaryWordList() enter.")
        // Each face name is lowercased and split on single spaces, so "Blue Sky" adds "blue" and
        // "sky". Duplicates are kept, and a double space yields an empty entry.
        val dictionary = ArrayList<String>()

        bandFaceData?.forEach { item ->
            dictionary.addAll(item.displayName.lowercase().split(" "))
        }

        bandFaceCategoryData?.forEach { item ->
            try {
                // The category title is used as the name of a string resource in the app package;
                // getIdentifier returns 0 when no such resource exists.
                var resourceId = HostManagerApplication.getAppContext().resources.getIdentifier(
                    item.categoryTitle, "string",
                    HostManagerApplication.getAppContext().packageName
                )

                var categoryTitle: String? = ""
                if (resourceId == 0) {
                    // With no matching resource, the category name is used instead and may be
                    // null.
                    categoryTitle = item.categoryName
                } else {
                    categoryTitle =
                        HostManagerApplication.getAppContext().resources.getText(resourceId)
                            .toString()
                }

                SearchLog.d(TAG, "getDictionaryWordList() categoryTitle: $categoryTitle")
                // A null title adds nothing.
                categoryTitle?.lowercase()?.split(" ")?.let { dictionary.addAll(it) }
            } catch (e: Exception) {
                // A failing item is logged and skipped; the other categories are still processed.
                SearchLog.ew(
                    TAG,
                    "getDictionaryWordList() resource not found for ${item.categoryName} error: ${e.message}"
                )
                e.printStackTrace()
            }
        }

        SearchLog.iw(TAG, "getDictionaryWordList() dictionary item size: ${dictionary.size}")

        return dictionary
    }

    /**
     * get bandface dictionary without space involved words with original words in hashmap from
     * the loaded bandface names and category titles
     *
     * @return bandface dictionary without space involved words with original words in hashmap
     */
    @SuppressLint("DiscouragedApi")
    override suspend fun getNoSpaceDictionaryWordList(): HashMap<String, String> {
        SearchLog.d(TAG, "getNoSpaceDictionaryWordList() enter.")
        // Maps the lowercased, whitespace-free form of each name to the original text, for example
        // "bluesky" to "Blue Sky". A later put with the same key overwrites, so a category title
        // replaces a face name that collapses to the same key.
        val dictionary = HashMap<String, String>()

        bandFaceData?.forEach { item ->
            if (!TextUtils.isEmpty(item.displayName)) {
                // Names for which TextUtils.isEmpty is true are skipped.
                dictionary.put(item.displayName.lowercase().replace("\\s".toRegex(), ""), item.displayName)
            }
        }

        bandFaceCategoryData?.forEach { item ->
            try {
                // Same title lookup as in getDictionaryWordList: a string resource when one
                // exists, otherwise the category name.
                var resourceId = HostManagerApplication.getAppContext().resources.getIdentifier(
                    item.categoryTitle, "string",
                    HostManagerApplication.getAppContext().packageName
                )

                var categoryTitle: String? = ""
                if (resourceId == 0) {
                    categoryTitle = item.categoryName
                } else {
                    categoryTitle =
                        HostManagerApplication.getAppContext().resources.getText(resourceId)
                            .toString()
                }

                if (categoryTitle != null) {
                    dictionary.put(
                        categoryTitle.lowercase().replace("\\s".toRegex(), ""),
                        categoryTitle
                    )
                }
            } catch (e: Exception) {
                // Errors are handled per item, as in getDictionaryWordList, so one bad category
                // does not drop the rest.
                SearchLog.ew(
                    TAG,
                    "getNoSpaceDictionaryWordList() resource not found for ${item.categoryName} error: ${e.message}"
                )
                e.printStackTrace()
            }
        }
        SearchLog.d(TAG, "getNoSpaceDictionaryWordList() dictionary: ${dictionary}")
        SearchLog.iw(TAG, "getNoSpaceDictionaryWordList() dictionary size: ${dictionary.size}")
        return dictionary
    }

    private fun initializeCallback() {
        SearchLog.d(TAG, "initializeCallback() enter.")

        // A new callback is made on each initialize. It reads listener when it fires, so after
        // resetSourceData it notifies no one.
        bandFaceListTimeOutCallback = object : SearchCountDownTimer.ISearchTimerCallback {
            override fun onFinish() {
                SearchLog.i(
                    TAG,
                    "bandFaceListTimeOutCallback:: onFinish() enter."
                )
                // Reports BAND_FACE as completed while bandFaceData may still be null, so
                // consumers go on without the list rather than wait.
                listener?.onDataOperationCompleted(SearchSourceData.BAND_FACE)
            }
        }
    }
}
