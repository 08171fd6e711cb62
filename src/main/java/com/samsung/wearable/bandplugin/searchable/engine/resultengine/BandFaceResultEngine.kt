/*
 * Matches band faces to a search query by their category titles and returns each face found as
 * view data. getSearchResult fetches two lists from the band face data source. One holds every
 * available face, converted to SearchBandFaceViewItemData; the other holds the faces belonging to
 * categories whose resolved title matches the query. The first list serves only as a lookup: any
 * matched face it contains, by the list's contains test, has isCategoryBandFace cleared before it
 * is returned. Category matching uses FuzzySearch for fuzzy queries and a case-insensitive
 * substring test on a cloned category otherwise.
 */
package com.samsung.wearable.bandplugin.searchable.engine.resultengine

import android.content.res.Resources
import android.text.TextUtils

import com.samsung.wearable.bandplugin.searchable.datasource.source.sourcelist.SearchDataSources
import com.samsung.wearable.bandplugin.searchable.engine.algorithm.FuzzySearch
import com.samsung.wearable.bandplugin.searchable.engine.datainterface.SearchResultAdapter
import com.samsung.wearable.bandplugin.searchable.engine.model.ResultWrapper
import com.samsung.wearable.bandplugin.searchable.engine.resultengine.engineinterface.ISearchableResultEngine
import com.samsung.wearable.bandplugin.searchable.model.SearchBandFaceViewItemData
import com.samsung.wearable.bandplugin.searchable.model.SearchCandidateQuery
import com.samsung.wearable.bandplugin.searchable.utils.BandFaceSearchUtil
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.SearchSourceData
import com.samsung.wearable.bandplugin.searchable.utils.cloneParcelObject
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.bandface.data.remote.model.category.BandFaceItem
import com.samsung.wearable.hostmanager.searchable.entity.ISearchViewData

import java.util.ArrayList
import java.util.Locale

public object BandFaceResultEngine : ISearchableResultEngine {
    private const val TAG = "BandFaceResultEngine"
    /**
     * The result holds every face the category search produced, in that order. Faces absent from
     * the available list keep whatever isCategoryBandFace value they came with. For example, if
     * the matched categories yield faces A and B and only A is in the available list, both are
     * returned and only A's flag is set to false.
     */
    public suspend override fun getSearchResult(searchQuery: SearchCandidateQuery): List<ISearchViewData> {
        SearchLog.d(TAG, "getSearchResult() enter.")
        val resultList = ArrayList<ISearchViewData>()
        /**
         *  get all available band face items
         */
        val allAvailableBandFaceList: List<SearchBandFaceViewItemData> = getAllAvailableBandFaceList(searchQuery)

        /**
         * get all available band faces from category lists
         */
        val bandFaceSearchResult = getBandFaceSearchResultsFromCategoryList(searchQuery)

        /**
         * check if we have a common entity, then it's from band face list and should not have custom layout
         */
        bandFaceSearchResult.let {
            for (item in it) {
                if (allAvailableBandFaceList.contains(item)) {
                    item.isCategoryBandFace = false
                }
                resultList.add(item)
            }
        }
        SearchLog.iw(TAG, "getSearchResult() bandFaceSearchResult size: " + resultList.size)
        return resultList
    }

    /**
     * Gets search band face item data for all available band face items
     * @param searchQuery search query
     * @return search band face item data from list of all available band face items
     */
    private fun getAllAvailableBandFaceList(searchQuery: SearchCandidateQuery): ArrayList<SearchBandFaceViewItemData> {
        SearchLog.d(TAG, "getAllAvailableBandFaceList() enter.")
        val clockSetupList = SearchDataSources.BAND_FACE_DATA_SOURCE.source
            .getSourceData<BandFace>(searchQuery, SearchSourceData.BAND_FACE)
            ?: ArrayList()
        SearchLog.d(TAG, "getAllAvailableBandFaceList() clockSetupList size: " + clockSetupList.size)
        val bandFaceItemList = ArrayList<SearchBandFaceViewItemData>()
        // Every source face is converted one to one, so the output size equals the source size,
        // and a null source gives an empty list.
        for (bandFace in clockSetupList) {
            var bandFaceItem = BandFaceSearchUtil.convertBandFaceToBandFaceSearchItemData(bandFace)
            bandFaceItemList.add(bandFaceItem)
        }
        SearchLog.iw(TAG, "getAllAvailableBandFaceList() bandFaceItemList size: " + bandFaceItemList.size)
        return bandFaceItemList
    }

    /**
     * Returns the faces of every category whose title matches the query. An empty query returns an
     * empty list after the category source has been fetched, and a null source counts as having no
     * categories.
     */
    private fun getBandFaceSearchResultsFromCategoryList(searchQuery: SearchCandidateQuery): ArrayList<SearchBandFaceViewItemData> {
        val clockSetupList = SearchDataSources.BAND_FACE_DATA_SOURCE.source
            .getSourceData(searchQuery, SearchSourceData.BAND_FACE_CATEGORY)
            ?: ArrayList<BandFaceItem>()
        val matchedList: ArrayList<SearchBandFaceViewItemData> = ArrayList<SearchBandFaceViewItemData>()
        if (TextUtils.isEmpty(searchQuery.queryText)) {
            SearchLog.ew(
                TAG,
                "getBandFaceSearchResultsFromCategoryList() invalid query"
            )
            return matchedList
        }
        SearchLog.d(
            TAG,
            "getBandFaceSearchResultsFromCategoryList() clockSetupList: " + clockSetupList.size
        )
        if (searchQuery.isFuzzySearch) {
            val searchAdapter: SearchResultAdapter<BandFaceItem> = object : SearchResultAdapter<BandFaceItem> {
                // The fuzzy matcher compares against the title BandFaceSearchUtil resolves from
                // the category's title and name, not against the raw categoryTitle field.
                override fun convertToString(resultObject: BandFaceItem): String {
                    return BandFaceSearchUtil.getStringTitleFromBandFaceCategoryTitle(
                        resultObject?.categoryTitle, resultObject?.categoryName
                    )
                }
            }
            val resultList: MutableList<ResultWrapper<BandFaceItem>> = FuzzySearch.search(searchQuery.queryText, clockSetupList, searchAdapter)
            for (wrapper in resultList) {
                // Each matched category expands into all of its faces, so one match can add many
                // entries, appended in the order FuzzySearch returns the categories.
                matchedList.addAll(
                    BandFaceSearchUtil.getBandFacesFromCategoryLists(
                        wrapper.mainObject!! as BandFaceItem
                    )
                )
            }
        } else {
            var watchFaceItem: BandFaceItem?
            for (item in clockSetupList) {
                SearchLog.d(
                    TAG,
                    "getBandFaceSearchResultsFromCategoryList() watchFaceItem: " + item.categoryTitle
                            + ", query: " + searchQuery.queryText
                )
                // The resolved title is written onto the object returned by cloneParcelObject,
                // while the resolver reads its inputs from item itself.
                watchFaceItem = cloneParcelObject(item)
                try {
                    watchFaceItem?.categoryTitle = BandFaceSearchUtil.getStringTitleFromBandFaceCategoryTitle(
                        item.categoryTitle, item.categoryName
                    )
                    SearchLog.i(
                        TAG,
                        "getBandFaceSearchResultsFromCategoryList(): categoryTitle: " +
                                watchFaceItem?.categoryTitle
                    )
                    // A null clone skips the category. Otherwise the resolved title is lowercased
                    // with Locale.ROOT and tested for the query as a substring, so a null title
                    // also fails the test.
                    if (watchFaceItem != null &&
                        watchFaceItem.categoryTitle?.lowercase(Locale.ROOT)
                            ?.contains(searchQuery.queryText.lowercase(Locale.ROOT)) == true
                    ) {
                        matchedList.addAll(
                            BandFaceSearchUtil.getBandFacesFromCategoryLists(
                                watchFaceItem
                            )
                        )
                    }
                } catch (e: Resources.NotFoundException) {
                    // A missing resource while resolving one title is logged and that category is
                    // skipped, and the loop goes on with the next category.
                    SearchLog.e(
                        TAG,
                        "getBandFaceSearchResultsFromCategoryList() for category title: " +
                                item.categoryName + " resource not found: "
                                + e.localizedMessage
                    )
                    e.printStackTrace()
                }
            }
        }
        SearchLog.d(
            TAG,
            "getBandFaceSearchResultsFromCategoryList() matchedList: " + matchedList.size
        )
        return matchedList
    }
}
