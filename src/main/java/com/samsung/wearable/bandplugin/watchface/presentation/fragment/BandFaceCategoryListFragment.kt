/*
 * Shared base for category list screens. It inflates a binding through the supplied lambda, reads
 * search arguments and wires up the shared view models. onViewCreated registers observers and
 * triggers fetches in a fixed order, while the subclass supplies the observers and UI updates
 * through the abstract hooks. When a new available band face list arrives, it replaces
 * availableBandFaceLists only if isAvailableListUpdated finds a difference, and it recomputes the
 * search index before refreshing the adapter. Search auto-scroll is set up only when the arguments
 * mark the screen as a search result for category data.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.samsung.wearable.bandplugin.commonui.CommonDialog
import com.samsung.wearable.bandplugin.commonui.CustomDialog
import com.samsung.wearable.bandplugin.watchface.data.model.Response
import com.samsung.wearable.bandplugin.watchface.data.model.ViewType
import com.samsung.wearable.bandplugin.watchface.helper.category.LinearLayoutManagerWithSmoothScroller
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.BandFaceHomeSharedViewModel
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.DeviceInfoViewModel
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.MyBandFaceListViewModel
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.BandFaceUtils
import com.samsung.wearable.hostmanager.bandface.data.remote.model.category.BandFaceItem
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

private const val TAG = "BandFaceCategoryListFragment"

abstract class BandFaceCategoryListFragment<T : ViewDataBinding>(
    private val bindingInflater: (LayoutInflater) -> T,
) : BaseFragment() {
    // Variables
    private var _binding: T? = null
    /**
     * Index of the row last marked as selected during scrolling; the subclass's scroll listener
     * updates it.
     */
    var curSelectedTag: Int = 0
    var bandFaceAddDialog: CustomDialog? = null
    var bandFaceUpdateDialog: CommonDialog? = null
    var bandFaceDownloadProgressDialog: CustomDialog? = null
    var bandFaceDownloadLegalAgreementDialog: CustomDialog? = null
    /**
     * Category index of the band face whose install was last started; the subclass sets it in
     * installBandFace.
     */
    var downloadItemSelectedPosition = 0
    /**
     * Mirrors the last successful connection status; it stays false until the first status is
     * observed.
     */
    var isDeviceConnected = false

    /**
     * Layout manager supporting smooth scrolling to a given item.
     * */

    var layoutManager: LinearLayoutManagerWithSmoothScroller? = null

    /**
     * Available band faces data
     * */
    var availableBandFaceLists = arrayListOf<BandFaceItem>()

    // Favorite List Fragment
    var favoriteListFragment: Fragment? = null

    // Flag for a handled navigation click
    var isNavigationClick = false

    // Whether power saving mode is enabled
    var isPSMEnabled = false

    // ViewModel to access actual data
    val bandFaceHomeSharedViewModel: BandFaceHomeSharedViewModel by activityViewModels()

    val deviceInfoViewModel: DeviceInfoViewModel by activityViewModels()

    val bandFaceViewModel: MyBandFaceListViewModel by activityViewModels()

    /**
     * Flag to check whether it is triggered from search click.
     * If Yes, need to scroll automatically to particular view.
     * */

    var isFromSearch = false

    /**
     * Band Face Id, useful to get particular band face.
     * */
    var searchBandFaceId = -1

    /**
     * BandFaceSampler Id of the searched item.
     * */
    var searchBandFaceSamplerId = -1

    /**
     * Index of the searched band face in the list.
     * */

    var searchRowIndex = -1

    /**
     * Flag to enable/disable scrolling for search.
     * */

    var isScrollEnableForSearch = true

    // Flag is to differentiate whether earlier category list fragment is loaded or search fragment
    private var isCategoryBandFace = true

    /**
     * Hooks implemented by the subclass. onViewCreated calls the observe hooks, and calls
     * observeScroll only when isFromSearch is true.
     */
    abstract fun observeScroll()

    /**
     * observeAvailableLists calls this before updateAdapterData, so the search index matches the
     * new list before the adapter sees it.
     */
    abstract fun updateSearchBandFaceIndex()

    abstract fun observeFavoriteListLoaded()

    abstract fun observeInstallBandFace()

    abstract fun updateDialogProgressForBandFaceDownload(installProgress: Int)

    abstract fun dismissDialogIfShowing()

    abstract fun observeDeviceConnectionStatus()

    abstract fun observeMyBandFaces()

    abstract fun updateAdapterData()

    /**
     * Method to check if available list is updated.
     * Criteria：
     *  <1> Whether the size of the list changes.
     *  <2> Whether the data in the list is changed.
     * @param newAvailableList  After the change of available band face list
     * @return true,  When the list data changes
     *
     */
    private fun isAvailableListUpdated(newAvailableList: ArrayList<BandFaceItem>): Boolean {
        // An empty current list always counts as changed, so the first result is always taken.
        // Likewise, 12 old items against 13 new returns true at once.
        if (availableBandFaceLists.isEmpty() || newAvailableList.size != availableBandFaceLists.size) return true
        // Items are compared by position, so the same items in a new order count as a change. Only
        // the listed fields are compared, and sampler lists are compared by size only.
        for (index in newAvailableList.indices) {
            if (newAvailableList[index].id != availableBandFaceLists[index].id) return true
            if (newAvailableList[index].bandFaceSamplerList.size != availableBandFaceLists[index].bandFaceSamplerList.size) return true
            if (newAvailableList[index].isDownloadBandFace != availableBandFaceLists[index].isDownloadBandFace) return true
            if (newAvailableList[index].isUpdateAvailable != availableBandFaceLists[index].isUpdateAvailable) return true
            if (newAvailableList[index].categoryName != availableBandFaceLists[index].categoryName) return true
            if (newAvailableList[index].categoryTitle != availableBandFaceLists[index].categoryTitle) return true
            if (newAvailableList[index].isFromQa != availableBandFaceLists[index].isFromQa) return true
            if (newAvailableList[index].isNew != availableBandFaceLists[index].isNew) return true
            if (newAvailableList[index].appId != availableBandFaceLists[index].appId) return true
            if (newAvailableList[index].versionCode != availableBandFaceLists[index].versionCode) return true
            if (newAvailableList[index].description != availableBandFaceLists[index].description) return true
        }
        return false
    }

    private fun observeAvailableLists() {
        BFLOG.i(TAG, "observeAvailableLists()")
        // Bound to viewLifecycleOwner so updates stop with the view; onDestroyView also removes it
        // explicitly.
        bandFaceViewModel.availableBandFaceList.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Response.Success -> {
                    BFLOG.i(TAG, "AvailableBandFaceLists Status : Completed " + result.data?.size)
                    result.data?.let {
                        if (isAvailableListUpdated(it)) {
                            // The new list reference replaces the old one. The search row index is
                            // recomputed first because the subclass builds its adapter with that
                            // index.
                            availableBandFaceLists = it
                            // Update index when list updated.
                            updateSearchBandFaceIndex()
                            updateAdapterData()
                        }
                    }
                }

                is Response.Error -> {
                    BFLOG.e(TAG, "AvailableBandFaceLists Status : Error " + result.message)
                }

                else -> {
                    BFLOG.e(TAG, "AvailableBandFaceLists Status : Not started")
                }
            }
        }
    }

    /**
     * Null before onCreateView and after onDestroyView or onDetach, so callers use safe calls.
     */
    val binding: T? get() = _binding

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        BFLOG.d(TAG, "onConfigurationChanged()")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        BFLOG.i(TAG, "onCreateView()")
        _binding = bindingInflater.invoke(inflater)
        arguments?.let {
            // The search flag, category flag and both ids come from the arguments; missing ids
            // default to -1 and a missing category flag defaults to true.
            isFromSearch = it.getBoolean("from_search")
            isCategoryBandFace = it.getBoolean("is_category_data", true)
            searchBandFaceId = it.getInt("band_id", -1)
            searchBandFaceSamplerId = it.getInt("band_sampler_id", -1)
            // Auto-scroll to a searched item applies only to category data: from_search true with
            // is_category_data false leaves isFromSearch false.
            isFromSearch = isFromSearch && isCategoryBandFace
            BFLOG.d(
                TAG,
                "isFromSearch: $isFromSearch isCategoryBandFace: $isCategoryBandFace searchBandFaceId: $searchBandFaceId searchBandFaceSamplerId: $searchBandFaceSamplerId",
            )
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BFLOG.d(TAG, "onViewCreated()")
        // Built anew each time the view is created.
        favoriteListFragment = BandFaceUtils.viewFactory
            .getView(ViewType.WATCHFACE_LIST)
        // Read once here; a later change in power saving mode is not observed by this class.
        isPSMEnabled = deviceInfoViewModel.isPowerSavingModeEnable()

        // Each observer is registered before its fetch: connection status first, then the
        // available list. observeMyBandFaces has no fetch here.
        observeDeviceConnectionStatus()

        deviceInfoViewModel.fetchDeviceConnectionStatus() // Invoking by default to check the device status.
        observeMyBandFaces()
        observeAvailableLists() // Updates the adapter when the available band faces change.
        bandFaceViewModel.getBandFaceAvailableList()
        observeInstallBandFace()
        observeFavoriteListLoaded()
        // Scroll requests are observed only for search entries; the subclass issues a scroll
        // request after its first layout.
        if (isFromSearch) {
            observeScroll()
        }
    }

    /**
     * Clears the binding.
     */
    override fun onDetach() {
        super.onDetach()
        // The binding is cleared in both onDestroyView and onDetach, so it is null from the view's
        // destruction onward.
        _binding = null
        BFLOG.d(TAG, "onDetach()")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Observers bound to viewLifecycleOwner are removed explicitly here; the subclass removes
        // its own observers in its override.
        bandFaceViewModel.availableBandFaceList.removeObservers(viewLifecycleOwner)
        bandFaceHomeSharedViewModel.clockChangeProgressStatus.removeObservers(viewLifecycleOwner)
    }

    companion object {
        private const val TAG = "BandFaceCategoryListFragment"
    }
}
