package com.samsung.wearable.bandplugin.watchface.presentation.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.commonui.CommonDialog
import com.samsung.wearable.bandplugin.commonui.CustomDialog
import com.samsung.wearable.bandplugin.util.SharedCommonUtils
import com.samsung.wearable.bandplugin.watchface.data.model.Response
import com.samsung.wearable.bandplugin.watchface.data.model.ViewType
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.BandFaceHomeSharedViewModel
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.DeviceInfoViewModel
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.MyBandFaceListViewModel
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.BandFaceUtils
import com.samsung.wearable.bandplugin.watchface.util.category.BandFaceCategoryUtil
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceIdSet
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil
import com.samsung.wearable.providers.samsungaccount.sainterface.SaPublicApi
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

/**
 * File-private, so other files in this package can declare their own TAG.
 */
private const val TAG = "BandFaceFavoriteListFragment"

/**
 * Abstract base class for fragments displaying band face favorite lists.
 * @param T The type of view binding class.
 * @property bindingInflater Function to inflate the view binding for type T.
 */
abstract class BandFaceFavoriteListFragment<T : ViewDataBinding>(
    private val bindingInflater: (LayoutInflater) -> T
) : BaseFragment() {

    private val deviceInfoViewModel: DeviceInfoViewModel by activityViewModels()

    val bandFaceViewModel: MyBandFaceListViewModel by activityViewModels()
    val bandFaceHomeSharedViewModel: BandFaceHomeSharedViewModel by activityViewModels()

    private var _binding: T? = null

    val binding: T?
        get() = _binding

    /**
     * Updated in place by loadBandFaceList and compared against clicked faces in setAsIdle.
     */
    var idleBandFace: BandFaceIdSet = BandFaceIdSet()
    var bandFaceList: ArrayList<BandFace>? = null

    var isDeviceConnected: Boolean = false
    var isCategoryBandFace: Boolean = true
    var isFromSearch: Boolean = false

    /**
     * -1 means no search target. onCreateView uses the same value when the argument is absent.
     */
    var searchBandFaceId = -1
    var searchBandFaceSamplerId = -1

    var idleBandFaceChangeClicked: Boolean = false
    private var isLoading = false

    var bandFaceCurrentOrder: Int = 0
    var bandFaceUpdateDialog: CommonDialog? = null

    var bandFaceDownloadLegalAgreementDialog: CustomDialog? = null

    /**
     * Updates the adapter to reflect changes in the band face list.
     * @param progress The band face change progress status, or null.
     */
    abstract fun refreshAdapter(progress: Boolean? = null)

    /**
     * Refreshes the band face list view.
     */
    abstract fun refreshBandFaceList()

    /**
     * Scrolls to the specified position in the band face list.
     * @param view The RecyclerView to scroll.
     * @param index The target position to scroll to.
     */
    abstract fun scrollToPosition(view: RecyclerView?, index: Int)

    /**
     * Switches to the band face customization page for the specified band face.
     * @param customizeBandFace The band face to customize.
     */
    abstract fun switchToCustomizationPage(customizeBandFace: BandFace)

    /**
     * Starts installing the given band face.
     */
    private fun installBandFace(bandFace: BandFace) {
        BFLOG.i(TAG, "installBandFace()")
        // The install request is sent only when appId is non-null.
        val appName = bandFace.appId
        if (appName != null) {
            bandFaceViewModel.installWatchFace(bandFace.id,
                bandFace.samplerId,
                appName,
                (bandFace.versionCode),
                bandFace.isFromQa)
        }
        bandFaceHomeSharedViewModel.setInstallRunningStatus(true)
    }

    /**
     * Callback for when the band face list is received.
     */
    abstract fun bandFaceListReceived(list: ArrayList<BandFace>)

    /**
     * Checks the Samsung Account login status before proceeding with band face installation.
     */
    fun checkSamsungAccountLogInStatus(bandFace: BandFace) {
        BFLOG.d(TAG, "checkSamsungAccountLogInStatus()")
        try {
            // The sign-in state is read before the device check. Both branches install when signed
            // in and differ only in the flag passed to launchSaSignIn: true on Samsung devices,
            // false otherwise. Any exception is logged and swallowed, so neither an install nor a
            // popup happens.
            val isSignedIn = SaPublicApi.isSaSignedIn(requireActivity())
            if (SharedCommonUtils.isSamsungDevice()) {
                if (isSignedIn) {
                    BFLOG.d(TAG, "SamsungDevice SamsungAccount isSignedIn true")
                    installBandFace(bandFace)
                } else {
                    launchSALoginPopUpForSamsungDevice()
                }
            } else {
                if (isSignedIn) {
                    BFLOG.d(TAG, "Non SamsungDevice SamsungAccount isSignedIn true")
                    installBandFace(bandFace)
                } else {
                    launchSALoginPopUpForNonSamsungDevice()
                }
            }
        } catch (exception: Exception) {
            BFLOG.e(TAG, "Launching samsung login popup failed error: " + exception.message)
            exception.printStackTrace()
        }
    }

    /**
     * Decorates the RecyclerView for displaying the band face list.
     * @param recyclerView The RecyclerView to decorate.
     */
    abstract fun decorateMyBandFaceRecyclerView(recyclerView: RecyclerView?)

    /**
     * Shows progress and sets the specified band face as idle.
     * @param favoriteId The favorite band face ID.
     * @param samplerId The sampler ID of the band face.
     */
    abstract fun showProgressAndSetIdle(favoriteId: Int, samplerId: Int)

    /**
     * Handles preview screen updates.
     * @param disabled Whether the preview is disabled.
     */
    abstract fun onPreviewScreenUpdate(disabled: Boolean)

    abstract fun onConnectionStatusChanged(isConnected: Boolean)
    /**
     * Called when the view is created.
     * @param inflater The LayoutInflater object.
     * @param container The parent ViewGroup.
     * @param savedInstanceState The saved instance state bundle.
     * @return The root View of the fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        BFLOG.d(TAG, "onCreateView ")
        _binding = bindingInflater(inflater)

        // Cleared for each new view so a flag left from an earlier view cannot block
        // reloadBandFaceListsView.
        isLoading = false
        arguments?.let {
            isFromSearch = it.getBoolean("from_search")
            // Defaults to true when the argument is missing.
            isCategoryBandFace = it.getBoolean("is_category_data", true)
            searchBandFaceId = it.getInt("band_id", -1)
            searchBandFaceSamplerId = it.getInt("band_sampler_id", -1)
            // A search target applies only to non-category data. With from_search true and
            // is_category_data absent, the default of true makes isFromSearch false.
            isFromSearch = isFromSearch && isCategoryBandFace.not()
            BFLOG.d(TAG,
                "isFromSearch: $isFromSearch " +
                        "isCategoryBandFace: $isCategoryBandFace " +
                        "searchBandFaceId: $searchBandFaceId " +
                        "searchBandFaceSamplerId: $searchBandFaceSamplerId")
        }

        return binding?.root
    }

    /**
     * Called when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        BFLOG.d(TAG, "onDestroy()")
        bandFaceUpdateDialog?.dismiss()
        bandFaceUpdateDialog = null
    }

    /**
     * Called when the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        BFLOG.d(TAG, "onDestroyView()")
        // binding returns null from here on, so callers must handle a missing view.
        _binding = null
        // Drops the three observers added in onViewCreated.
        deviceInfoViewModel.deviceConnectionStatus.removeObservers(viewLifecycleOwner)
        bandFaceViewModel.favoriteBandFaceList.removeObservers(viewLifecycleOwner)
        bandFaceHomeSharedViewModel.clockChangeProgressStatus.removeObservers(viewLifecycleOwner)

    }

    /**
     * Called when the fragment is detached from its parent activity.
     */
    override fun onDetach() {
        super.onDetach()
        BFLOG.d(TAG, "onDetach()")
        _binding = null
    }

    /**
     * Called when the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        BFLOG.d(TAG, "onResume()")
        // Requested on every resume as well as in onViewCreated, so progress state is fetched
        // again on return to this page.
        bandFaceHomeSharedViewModel.getClockChangeProgressLoadingStatus()
    }

    /**
     * Called when the fragment starts.
     */
    override fun onStart() {
        super.onStart()
        BFLOG.d(TAG, "onStart()")
    }

    /**
     * Called when the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        BFLOG.d(TAG, "On Stop() ")
    }

    /**
     * Called immediately after the fragment's view has been created.
     * Sets up observers and triggers initial data loading.
     * @param view The fragment's root view.
     * @param savedInstanceState The saved instance state bundle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BFLOG.d(TAG, "onViewCreated")
        collapseExtendedToolbar()
        observeDeviceConnectionStatus()
        observeMyBandFaces()
        // The list is requested after its observer is registered in observeMyBandFaces.
        bandFaceViewModel.fetchFavoriteBandFaceList()
        observeBandFaceChangeProgressStatus()
        bandFaceHomeSharedViewModel.getClockChangeProgressLoadingStatus()
    }

    /**
     * Observes changes in the band face change progress status.
     */
    private fun observeBandFaceChangeProgressStatus() {
        BFLOG.d(TAG, "observeBandFaceChangeProgressStatus()")
        bandFaceHomeSharedViewModel.clockChangeProgressStatus.observe(viewLifecycleOwner) { idleStatus ->
            BFLOG.d(TAG, "observeBandFaceChangeProgressStatus $idleStatus")
            // The status may be null and is passed to refreshAdapter unchanged.
            refreshAdapter(idleStatus)
        }
    }

    /**
     * Observes device connection status changes and updates the UI accordingly.
     */
    private fun observeDeviceConnectionStatus() {
        BFLOG.d(TAG, "observeDeviceConnectionStatus()")
        deviceInfoViewModel.deviceConnectionStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                is Response.Success -> {
                    BFLOG.d(TAG, "observeDeviceConnectionStatus status: Success ${status.data}")
                    // Stored before the callback so the subclass can read isDeviceConnected inside
                    // onConnectionStatusChanged.
                    isDeviceConnected = status.data
                    onConnectionStatusChanged(status.data)
                }

                is Response.Error -> {
                    BFLOG.e(TAG, "observeDeviceConnectionStatus Status : Error ${status.message}")
                }

                else -> BFLOG.e(TAG, "observeDeviceConnectionStatus Status : Not started")
            }
        }
    }

    /**
     * Observes my band face list LiveData and handles updates.
     */
    private fun observeMyBandFaces() {
        BFLOG.d(TAG, "observeMyBandFaces()")
        bandFaceViewModel.favoriteBandFaceList.observe(viewLifecycleOwner) { it ->
            when (it) {
                is Response.Success -> {
                    BFLOG.d(TAG, "observeMyBandFaces Status : Completed Size: ${it.data?.size}")
                    // A Success carrying null data is logged but does not reach
                    // bandFaceListReceived.
                    it.data?.let { bandFaces ->
                        bandFaceListReceived(bandFaces)
                    }
                }

                is Response.Error -> {
                    BFLOG.e(TAG, "Status : Error ${it.message}")
                    // On error, the view is redrawn from the bandFaceList already held. Nothing
                    // happens if that list is null or empty.
                    reloadBandFaceListsView()
                }

                else -> BFLOG.d(TAG, "observeMyBandFaces Status : Not started")
            }
        }
    }

    /**
     * Handles click events on band face list items.
     * Shows update dialog or sets as idle based on band face state.
     * @param selectedBandFace The band face item that was clicked.
     */
    fun bandFaceItemClicked(selectedBandFace: BandFace) {
        BFLOG.d(TAG, "observeSelectedIdleBandFace Success: ${selectedBandFace.id}")
        if (selectedBandFace.isUpdatable) {
            showBandFaceUpdateDialog(selectedBandFace)
        } else {
            setAsIdle(selectedBandFace)
        }
    }

    /**
     * Checks if the provided band face matches the current idle band face.
     * @param customBandFace The band face to compare.
     * @return True if both IDs and sampler IDs match, false otherwise.
     */
    private fun isSameBandFaceInfo(idleBandFace: BandFaceIdSet, customBandFace: BandFace): Boolean {
        // Both ids must match. The same bandFaceId with a different samplerId counts as a
        // different face.
        return idleBandFace.bandFaceId == customBandFace.id && idleBandFace.samplerId == customBandFace.samplerId
    }

    /**
     * Loads and processes the list of band faces to find and set the current idle band face.
     */
    private fun loadBandFaceList() {
        BFLOG.d(TAG, "loadBandFaceList")
        // Takes the first face flagged isCurrent. It is null when the list is null or no entry is
        // flagged.
        val idleBandFaceAvailable = bandFaceList?.find { it.isCurrent }
        bandFaceList?.let { _ ->
            if (idleBandFaceAvailable != null) {
                val it = idleBandFaceAvailable
                BFLOG.d(TAG,
                    "Idle BF available in favorite BF list new idle ${it.id} " +
                            "sampler: ${it.samplerId} old idle $idleBandFace ")
                // The fields of the existing idleBandFace object are overwritten rather than
                // replaced. Callers keep the same instance.
                if (!isSameBandFaceInfo(idleBandFace, idleBandFaceAvailable)) {
                    idleBandFace.bandFaceId = it.id
                    idleBandFace.samplerId = it.samplerId
                }
                refreshBandFaceList()
                // The clock change queue is cleared only when the list contains a face flagged
                // isCurrent. Otherwise the queue is kept.
                bandFaceHomeSharedViewModel.clearClockChangeQueue()
            } else {
                BFLOG.d(TAG,"Idle BF not available in favorite BF list")
                refreshBandFaceList()
            }
        }
    }

    /**
     * Reloads the band face list view.
     */
    fun reloadBandFaceListsView() {
        BFLOG.d(TAG, "${"reloadBandFaceListsView "}isLoading : $isLoading")
        // Stops a nested call made while loadBandFaceList runs. The flag is cleared once the
        // synchronous load returns.
        if (isLoading) {
            return
        }
        isLoading = true
        bandFaceList?.let {
            if (bandFaceList?.isNotEmpty() == true) {
                loadBandFaceList()
            }
        }
        isLoading = false
    }

    /**
     * Shows the band face update dialog for the specified band face.
     * @param customizeBandFace The band face to update.
     */
    private fun showBandFaceUpdateDialog(customizeBandFace: BandFace) {
        bandFaceUpdateDialog = CommonDialog(context, 0, 0, 5)
        // This local shadows the bandFaceList property and holds only the dialog message. It is an
        // empty string when context is null.
        val bandFaceList = context?.getString(
            R.string.update_batch_watchface,
             customizeBandFace.displayName
        ) ?: ""

        bandFaceUpdateDialog?.let { bandFaceUpdateDialog ->
            bandFaceUpdateDialog.createDialog()
            bandFaceUpdateDialog.setTextToOkBtn(getString(R.string.app_detail_update))
            bandFaceUpdateDialog.setTextToCancelBtn(getString(R.string.button_later))
            bandFaceUpdateDialog.setMessage(bandFaceList)
            // Choosing "later" still applies the face as idle, using the version already
            // installed.
            bandFaceUpdateDialog.setCancelBtnListener {
                BFLOG.i(TAG, "showBandFaceUpdateDialog setCancelBtnListener")
                bandFaceUpdateDialog.cancel()
                setAsIdle(customizeBandFace)
            }

            // Choosing update skips setAsIdle and goes through the network, legal agreement and
            // account checks in downloadBandFace.
            bandFaceUpdateDialog.setOkBtnListener {
                bandFaceUpdateDialog.dismiss()
                BFLOG.i(TAG, "showBandFaceUpdateDialog setOkBtnListener")
                downloadBandFace(customizeBandFace)
            }
        }
    }

    /**
     * Handles the set as idle button click for the band face.
     * @param selectedBandFace The selected band face.
     */
    private fun setAsIdle(selectedBandFace: BandFace) {
        // Selecting the face that is already idle does nothing. idleBandFaceChangeClicked is set
        // only when the id or the sampler id differs.
        if (idleBandFace.bandFaceId != selectedBandFace.id ||
            idleBandFace.samplerId != selectedBandFace.samplerId) {
            idleBandFaceChangeClicked = true
            showProgressAndSetIdle(selectedBandFace.id, selectedBandFace.samplerId)
        }
    }

    /**
     * Downloads the specified band face after checking internet connection and legal agreement status.
     * @param customizeBandFace The band face to download.
     */
    private fun downloadBandFace(customizeBandFace: BandFace) {
        context?.let {
            // Without a connection, an error message is shown and neither the legal agreement nor
            // the account check runs.
            val networkConnectionAvailable = BandFaceSharedUtil.getInternetConnectionStatus(it)
            BFLOG.d(TAG, "networkConnectionAvailable: $networkConnectionAvailable")
            if (networkConnectionAvailable) {
                // When the agreement is still pending, the dialog's OK handler continues to the
                // account check. Cancel ends the download.
                if (BandFaceCategoryUtil.isLegalAgreementAgreeStatusPending(it)) {
                    showBandFaceDownloadLegalAgreementDialog(customizeBandFace)
                } else {
                    checkSamsungAccountLogInStatus(customizeBandFace)
                }
            } else {
                BandFaceUtils.showMessage(requireActivity(), getString(R.string.sa_network_error_text), 0)
            }
        }
    }


   /**
     * Launches Samsung Account login popup for Samsung devices.
     */
    private fun launchSALoginPopUpForSamsungDevice() {
        BFLOG.i(TAG, "Launching samsung login popup for samsung device")
        SaPublicApi.launchSaSignIn(requireActivity(), true)
    }

    /**
     * Launches Samsung Account login popup for non-Samsung devices.
     */
    private fun launchSALoginPopUpForNonSamsungDevice() {
        BFLOG.i(TAG, "Launching samsung login popup for non samsung device")
        SaPublicApi.launchSaSignIn(requireActivity(), false)
    }

    /**
     * Switches to the manage band face fragment when the home root is shown.
     */
    fun switchToManageBandFace() {
        BFLOG.d(TAG, "switchToManageBandFace()")
        // Does nothing unless the current fragment is the home root.
        if (bandFaceHomeSharedViewModel.currentFragment == ViewType.BANDFACE_HOME_ROOT) {
            BFLOG.d(TAG, "switchToManageBandFace() inside")
            bandFaceHomeSharedViewModel.setNewFragment(ViewType.BANDFACE_MANAGE)
        }
    }

    /**
     * Shows the band face download legal agreement dialog.
     */
    private fun showBandFaceDownloadLegalAgreementDialog(customBandFace: BandFace){
        BFLOG.d(TAG, "showBandFaceDownloadLegalAgreementDialog()")
        bandFaceDownloadLegalAgreementDialog?.let {
            // A dialog that is already showing is left alone so a second one is not stacked. A
            // hidden one is reused, and its handlers are rebound below to the newly chosen band
            // face.
            if (it.isShowing) return
        } ?: run {
            bandFaceDownloadLegalAgreementDialog = CustomDialog(context, 33)
        }
        bandFaceDownloadLegalAgreementDialog?.let { customDialog ->
            customDialog.setCanceledOnTouchOutside(true)
            // Both handlers run on the main looper, so dialog and account calls stay on the UI
            // thread.
            customDialog.setOkHandler(object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    // The agreement is recorded before the account check, so later downloads skip
                    // this dialog and go straight to checkSamsungAccountLogInStatus.
                    BandFaceCategoryUtil.setLegalAgreementAgreeStatusDone(customDialog.context)
                    checkSamsungAccountLogInStatus(bandFace = customBandFace)
                    customDialog.dismiss()
                }
            })

            customDialog.setCancelHandler(object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    customDialog.dismiss()
                }
            })

            customDialog.show()
        }
    }

    /**
     * Companion object for constants and configuration.
     */
    companion object {
        const val ZERO_BRIGHTNESS = 0.0f
        const val FULL_BRIGHTNESS = 1.0f
        const val ANIMATION_DURATION: Long = 0

        const val DIM_40 = 0.40f

        const val SINGLE_ITEM = 1

    }
}
