/*
 * Supplies the band-face category list in two ways: getAvailableList reads it synchronously and
 * returns it, while getBandFaceAvailableList first refreshes the category assets and then
 * publishes the list on availableBandFaceLists. updateAvailableList runs the same
 * refresh-and-publish path. On both paths a null list from BandFaceCategoryUtil becomes an empty
 * list, so neither callers nor collectors receive null data.
 */
package com.samsung.wearable.bandplugin.watchface.data.repository

import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.watchface.data.model.Response
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.category.BandFaceCategoryUtil
import com.samsung.wearable.hostmanager.bandface.data.remote.model.category.BandFaceItem
import com.samsung.wearable.hostmanager.sharedlib.BandFaceCategorySharedUtil
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

private const val TAG = "BandFaceCategoryListRepository"

class BandFaceCategoryListRepository {

    /**
     * The flow has no replay and no buffer. Each emit waits until the current collectors take the
     * value, and a list emitted while nothing is collecting is lost.
     */
    private val _availableBandFaceLists: MutableSharedFlow<Response<ArrayList<BandFaceItem>>> =
        MutableSharedFlow()

    val availableBandFaceLists: SharedFlow<Response<ArrayList<BandFaceItem>>> get() = _availableBandFaceLists

    fun getAvailableList(): ArrayList<BandFaceItem> {
        val context = HostManagerApplication.getAppContext()
        BFLOG.w(TAG, "getBandFaceList")
        val items = BandFaceCategoryUtil.getCategoryList(
            context
        )

        return items ?: ArrayList()
    }

    suspend fun getBandFaceAvailableList() {
        val context = HostManagerApplication.getAppContext()
        BFLOG.w(TAG, "getBandFaceAvailableList")
        // Refresh the category assets, then load the list and emit it
        BandFaceCategorySharedUtil.checkAndUpdateCategoryAssetsResource(context)
        val items = BandFaceCategoryUtil.getCategoryList(
            context
        )
        _availableBandFaceLists.emit(Response.Success(data = items ?: ArrayList()))
    }

    suspend fun updateAvailableList() {
        getBandFaceAvailableList()
    }

    fun clear() {
        BFLOG.d(TAG, "clear")
    }
}
