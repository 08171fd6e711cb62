/*
 * A ViewModel that turns two repositories' flows into LiveData for the UI and forwards user
 * commands back to them. On construction it starts seven collectors: six copy repository emissions
 * into private MutableLiveData fields exposed read-only, and one refreshes the available list when
 * categories change. Favorite faces are enriched from a cached available list before they are
 * posted. Command methods launch repository calls and return nothing. onCleared asks both
 * repositories to release their resources.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.samsung.wearable.bandplugin.watchface.data.model.BandFaceInstallProgress
import com.samsung.wearable.bandplugin.watchface.data.model.Response
import com.samsung.wearable.bandplugin.watchface.data.repository.BandFaceCategoryListRepository
import com.samsung.wearable.bandplugin.watchface.data.repository.MyBandFaceListRepository
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceIdSet
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceUninstalledStatusInfo
import com.samsung.wearable.hostmanager.bandface.data.remote.model.category.BandFaceItem
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.comparisons.compareBy

class MyBandFaceListViewModel(
    private val myBandFaceListRepository: MyBandFaceListRepository,
    private val bandFaceCategoryListRepository: BandFaceCategoryListRepository
) : ViewModel() {
    private val _currentBandFace = MutableLiveData<Response<BandFaceIdSet>>()
    private val _favoriteBandFaceList =
        MutableLiveData<Response<ArrayList<BandFace>?>>()
    private val _bandFaceOrderType = MutableLiveData<Response<Int>>()
    private val _bandFaceInstallStatus =
        MutableLiveData<Response<BandFaceInstallProgress>>()
    private val _bandFaceUnInstallStatus =
        MutableLiveData<Response<BandFaceUninstalledStatusInfo>>()

    private val _availableBandFaceList = MutableLiveData<Response<ArrayList<BandFaceItem>?>>()
    /**
     * Unsorted cache of the last successful available list, read by updateFavoriteList to enrich
     * favorites; filled from the flow or, as a fallback, by a direct fetch.
     */
    private var availableBandFaceItemList: ArrayList<BandFaceItem>? = null
    /**
     * Public and mutable; updateFavoriteList edits its BandFace elements in place, so readers see
     * the enriched fields.
     */
    var favoriteBandFaceItemList: ArrayList<BandFace>? = null

    /**
     * Each collector gets its own coroutine because collect suspends until its flow ends;
     * collecting two flows in one launch would never reach the second.
     */
    init {
        BFLOG.i("MyBandFaceListViewModel", "init called()")
        viewModelScope.launch {
            observeBandFaceFavoriteList()
        }

        viewModelScope.launch {
            observeCurrentBandSelection()
        }

        viewModelScope.launch {
            observeBandFaceOrderType()
        }

        viewModelScope.launch {
            observeBandFaceInstallStatus()
        }

        viewModelScope.launch {
            observeBandFaceUnInstallStatus()
        }

        viewModelScope.launch {
            observeCategoryListUpdateStatus()
        }

        viewModelScope.launch {
            observeAvailableBandFaceList()
        }
    }

    private suspend fun observeAvailableBandFaceList() {
        bandFaceCategoryListRepository.availableBandFaceLists.collect {
            BFLOG.d("MyBandFaceListViewModel", "observeAvailableBandFaceList called")
            // Non-success responses are only logged, so the LiveData keeps its last value.
            if (it is Response.Success) {
                BFLOG.d("MyBandFaceListViewModel", "observeAvailableBandFaceList Status : Completed Size: ${it.data}")
                availableBandFaceItemList = it.data
                // A sorted copy is posted while the cache keeps the original order; for example,
                // titles "B","A" are posted as "A","B".
                _availableBandFaceList.postValue(
                    Response.Success(
                        (availableBandFaceItemList?.sortedWith(compareBy{it.categoryTitle}))?.let { it1 ->
                            ArrayList(it1)
                        }
                    )
                )
            } else {
                BFLOG.e("MyBandFaceListViewModel", "observeAvailableBandFaceList error")
            }
        }
    }

    private suspend fun observeBandFaceFavoriteList() {
        BFLOG.i("MyBandFaceListViewModel", "observeBandFaceFavoriteList: Called")
        // If the repository exposes no flow, the safe call skips collecting and this coroutine
        // ends at once.
        myBandFaceListRepository.favoriteBandFaceList?.collect {
            BFLOG.i("MyBandFaceListViewModel", "observeBandFaceFavoriteList: Called inside $it")
            if (it is Response.Success) {
                BFLOG.d("MyBandFaceListViewModel", "observeBandFaceFavoriteList availableBandFaces")
                favoriteBandFaceItemList = it.data as ArrayList<BandFace>?
                if (availableBandFaceItemList == null || availableBandFaceItemList!!.isEmpty()) {
                    // If the available list has not arrived yet, it is fetched directly so
                    // favorites are not posted without names, app IDs or image URLs.
                    availableBandFaceItemList = bandFaceCategoryListRepository.getAvailableList()
                }
                updateFavoriteList()
                // postValue comes after the in-place enrichment, so observers receive the updated
                // objects.
                _favoriteBandFaceList.postValue(Response.Success(favoriteBandFaceItemList))
            } else {
                BFLOG.e("MyBandFaceListViewModel", "observeBandFaceFavoriteList error")
                // setValue needs the main thread; viewModelScope launches on the main dispatcher,
                // so this runs there.
                _favoriteBandFaceList.setValue(it as Response<ArrayList<BandFace>?>)
            }
        }
    }

    private suspend fun observeBandFaceInstallStatus() {
        myBandFaceListRepository.bandFaceInstallStatus?.collect {
            _bandFaceInstallStatus.setValue(it as Response<BandFaceInstallProgress>)
        }
    }

    private suspend fun observeBandFaceOrderType() {
        myBandFaceListRepository.bandFaceOrderType?.collect {
            BFLOG.i("MyBandFaceListViewModel", "observeBandFaceOrderType: Called")
            _bandFaceOrderType.setValue(it as Response<Int>)
        }
    }

    private suspend fun observeBandFaceUnInstallStatus() {
        myBandFaceListRepository.bandFaceUnInstallStatus?.collect {
            BFLOG.i("MyBandFaceListViewModel", "observeBandFaceUnInstallStatus: Called")
            _bandFaceUnInstallStatus.setValue(it as Response<BandFaceUninstalledStatusInfo>)
        }
    }

    private suspend fun observeCategoryListUpdateStatus() {
        myBandFaceListRepository.categoryListUpdateStatus?.collect {
            BFLOG.i("MyBandFaceListViewModel", "observeCategoryListUpdateStatus: Called")
            // The emitted value is ignored; any emission triggers a refresh of the available list.
            bandFaceCategoryListRepository.updateAvailableList()
        }
    }

    private suspend fun observeCurrentBandSelection() {
        myBandFaceListRepository.currentBandFace?.let { liveData ->
            liveData.collect {
                BFLOG.i("MyBandFaceListViewModel", "observeCurrentBandSelection: Called")
                _currentBandFace.setValue(it as Response<BandFaceIdSet>)
            }
        }
    }

    /**
     * Matches each favorite to the first available item with the same id and overwrites its
     * fields; favorites with no match, or a null cache, are left unchanged.
     */
    private fun updateFavoriteList() {
        favoriteBandFaceItemList?.let { favorites ->
            for (fav in favorites) {
                val getItemList = availableBandFaceItemList?.filter { fav.id == it.id }
                if (!getItemList.isNullOrEmpty()) {
                    val item = getItemList[0]
                    // A null category name becomes an empty display name.
                    fav.displayName = item.categoryName ?: ""
                    fav.appId = item.appId
                    // The URL index is samplerId + 1; for example, samplerId 0 passes 1.
                    fav.cloudSamplerImageUrl = BandFaceSharedUtil.makeCloudURL(
                        item.screenShotImgURL,
                        fav.samplerId + 1
                    )
                }
            }
        }
    }

    val bandFaceOrderType: LiveData<Response<Int>>
        get() = _bandFaceOrderType

    /**
     * Returns nothing; the order type reaches callers through bandFaceOrderType, which is fed by
     * the repository flow.
     */
    fun fetchBandFaceOrderType() {
        viewModelScope.launch {
            myBandFaceListRepository.getBandFaceOrderType()
        }
    }

    val favoriteBandFaceList: LiveData<Response<ArrayList<BandFace>?>>
        get() = _favoriteBandFaceList

    /**
     * Asks the repository for the current order list; nothing is returned here.
     */
    fun fetchFavoriteBandFaceList() {
        BFLOG.i("MyBandFaceListViewModel", "getFavoriteBandFaceList called()")
        viewModelScope.launch {
            BFLOG.i("MyBandFaceListViewModel", "getFavoriteBandFaceList called()")
            myBandFaceListRepository.getCurrentOrderList()
        }
    }

    /**
     * Fire-and-forget request; any result must come through one of the observed flows.
     */
    fun getAllInfo(){
        viewModelScope.launch {
            myBandFaceListRepository.getAllInfo()
        }
    }

    val availableBandFaceList: LiveData<Response<ArrayList<BandFaceItem>?>>
        get() = _availableBandFaceList

    /**
     * Runs on the given dispatcher, IO by default, while the other commands run on
     * viewModelScope's main dispatcher.
     */
    fun getBandFaceAvailableList(dispatcher: CoroutineDispatcher = Dispatchers.IO){
        BFLOG.i("MyBandFaceListViewModel", "getBandFaceAvailableList call")
        viewModelScope.launch(dispatcher) {
            bandFaceCategoryListRepository.getBandFaceAvailableList()
        }
    }

    /**
     * Read-only view of the install progress copied from the repository's install flow.
     */
    fun getBandFaceInstallStatus(): LiveData<Response<BandFaceInstallProgress>> {
        return _bandFaceInstallStatus
    }

    fun getBandFaceProductList() {
        viewModelScope.launch {
            BFLOG.d("MyBandFaceListViewModel", "getBandFaceProductList")
            myBandFaceListRepository.getBandFaceProductList()
        }
    }

    /**
     * Read-only view of the uninstall results copied from the repository's uninstall flow.
     */
    fun getBandFaceUnInstallStatus(): LiveData<Response<BandFaceUninstalledStatusInfo>> {
        return _bandFaceUnInstallStatus
    }

    /**
     * Read-only view of the current face selection fed by the repository's currentBandFace flow.
     */
    fun getCurrentBandFace(): LiveData<Response<BandFaceIdSet>> {
        return _currentBandFace
    }

    /**
     * Calls the repository's getCurrentBandFace; the value arrives through getCurrentBandFace()
     * rather than as a return value.
     */
    fun getIdleBandFace(){
        viewModelScope.launch {
            myBandFaceListRepository.getCurrentBandFace()
        }
    }

    /**
     * Passes every argument through unchanged, and the call returns nothing.
     */
    fun installWatchFace(bfId: Int, samplerId: Int, appId: String, appVersion: Long, isFromQa: Boolean) {
        BFLOG.i("MyBandFaceListViewModel", "installWatchFace call")
        viewModelScope.launch {
            myBandFaceListRepository.installWatchFace(bfId, samplerId, appId, appVersion, isFromQa)
        }
    }

    /**
     * viewModelScope is cancelled when the ViewModel is cleared, which stops every collector
     * started in init; the repositories are then told to clean up separately.
     */
    override fun onCleared() {
        super.onCleared()
        BFLOG.i("MyBandFaceListViewModel", "onCleared()")
        myBandFaceListRepository.clean()
        bandFaceCategoryListRepository.clear()
    }

    /**
     * The order type and the list of id sets are forwarded as given; no validation happens here.
     */
    fun setBandFaceOrderList(orderType: Int, list: ArrayList<BandFaceIdSet>) {
        viewModelScope.launch {
            myBandFaceListRepository.setBandFaceOrderList(orderType, list)
        }
    }

    /**
     * Stores the order type through the repository; observers see it through bandFaceOrderType
     * when the flow emits.
     */
    fun setBandFaceOrderType(orderType: Int) {
        viewModelScope.launch {
            myBandFaceListRepository.setBandFaceOrderType(orderType)
        }
    }

    /**
     * Selects the face identified by bfId and samplerId as the current face.
     */
    fun setIdleBandFace(bfId: Int, samplerId: Int) {
        viewModelScope.launch {
            myBandFaceListRepository.setCurrentBandFace(bfId, samplerId)
        }
    }

    /**
     * The outcome of the uninstall is reported through getBandFaceUnInstallStatus, which is fed by
     * the repository's uninstall flow.
     */
    fun uninstallBandFaces(bfId: Int, samplerId: Int) {
        BFLOG.i("MyBandFaceListViewModel", "uninstallBandFaces call")
        viewModelScope.launch {
            myBandFaceListRepository.uninstallBandFaces(bfId, samplerId)
        }
    }
}
