/*
 * Runs one photo picker tab of a band face customization screen: a grid of user images, with
 * camera and gallery entry points, capped at 7 images. A pick goes through a permission check,
 * then a camera or gallery helper, then an external crop activity; cropped results are named,
 * deduplicated and handed to the activity-scoped picker view model. That view model calls back
 * through viewModelOperationListener to rebuild the grid or to send additions and deletions to the
 * watch, whose LiveData responses update pending lists, the selected background and shared
 * progress state. Per-tab save and discard callbacks clean cached files and write the settings
 * JSON.
 */
package com.samsung.wearable.bandplugin.watchface.userimagepicker.myphoto

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.BadParcelableException
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.commonui.CustomDialog
import com.samsung.wearable.bandplugin.databinding.LayoutUserImagePickerCommonRecyclerViewBinding
import com.samsung.wearable.bandplugin.watchface.constant.BandFaceUIConstant
import com.samsung.wearable.bandplugin.watchface.data.model.Response
import com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo.BandFaceInfoParser
import com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo.SettingsItemInfoData
import com.samsung.wearable.bandplugin.watchface.data.model.customize.ClockCustomizationData
import com.samsung.wearable.bandplugin.watchface.data.model.customize.CropDataItem
import com.samsung.wearable.bandplugin.watchface.data.model.customize.CustomizationEvent
import com.samsung.wearable.bandplugin.watchface.helper.customize.DataSaveOrDiscardListener
import com.samsung.wearable.bandplugin.watchface.presentation.fragment.customize.BandFaceCustomizationTabFragment
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.customize.BandFaceCustomizationMenuSharedViewModel
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.customize.BandFaceCustomizationViewModel
import com.samsung.wearable.bandplugin.watchface.userimagepicker.adapter.BandFaceUserImagePickerCommonAdapter
import com.samsung.wearable.bandplugin.watchface.userimagepicker.helper.BandFaceUserImagePickerCameraHelper
import com.samsung.wearable.bandplugin.watchface.userimagepicker.helper.BandFaceUserImagePickerCropHelperListener
import com.samsung.wearable.bandplugin.watchface.userimagepicker.helper.BandFaceUserImagePickerGalleryHelper
import com.samsung.wearable.bandplugin.watchface.userimagepicker.helper.BandFaceUserImagePickerPermissionHelper
import com.samsung.wearable.bandplugin.watchface.userimagepicker.utils.BandFaceUserImagePickerUtils
import com.samsung.wearable.bandplugin.watchface.userimagepicker.viewmodel.BandFaceUserImagePickerSharedViewModel
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.BandFaceUtils
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil
import com.samsung.wearable.hostmanager.sharedlib.SharedUIUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

private const val TAG = "BandFaceUserImagePickerBaseFragment"
private const val BACKGROUND_ITEM_HEIGHT = 99
private const val BACKGROUND_ITEM_WIDTH = 86
private const val NOT_SELECTED_INDEX = -1

abstract class BandFaceUserImagePickerBaseFragment() :
    BandFaceCustomizationTabFragment(R.layout.layout_user_image_picker_common_recycler_view) {

    /**
     * Both view models are scoped to the host activity, so the menu, the other tabs and a
     * recreated fragment all see the same state; reading them requires an attached activity.
     */
    private val customizationMenuSharedViewModel: BandFaceCustomizationMenuSharedViewModel by activityViewModels<BandFaceCustomizationMenuSharedViewModel>()
    /**
     * This is set in onCreate only when the first entry of the customization data belongs to this
     * tab. While it is null, the helpers, view setup and destroy cleanup are skipped, and
     * onSaveData force-unwraps it.
     */
    private var settingsItemInfo: ArrayList<SettingsItemInfoData>? = null
    /**
     * True from launching a system permission request until checkToShowCustomPopup runs 500 ms
     * later; onPause reads it to note that the request was under way when the screen paused.
     */
    private var isRequestingPermission: Boolean = false
    private lateinit var userImagePickerCommonAdapter: BandFaceUserImagePickerCommonAdapter
    /**
     * onPause sets this during a pending request, and onResume or checkToShowCustomPopup clear it;
     * while it is true, the custom permission dialog is skipped.
     */
    private var isPermissionAlertShown: Boolean = false
    private val userImagePickerSharedViewModel: BandFaceUserImagePickerSharedViewModel by activityViewModels()
    var cameraHelper: BandFaceUserImagePickerCameraHelper? = null
    var galleryHelper: BandFaceUserImagePickerGalleryHelper? = null
    private var pictureTypeChooserDialog: CustomDialog? = null
    var permissionHelper: BandFaceUserImagePickerPermissionHelper? = null
    private var viewBinding: LayoutUserImagePickerCommonRecyclerViewBinding? = null
    /**
     * Stage code passed with each setSelectableState call: 1 on select, 2 on delete, 3 after a
     * data refresh, 5 after grid setup and 6 after a delete completes.
     */
    private var currentProgressEvent = 0
    private var isImageTransferCompleted: Boolean = false
    /**
     * This is cleared before each delete request, so that only the first Success seen afterwards
     * runs handleItemDelete.
     */
    private var isDeleteResponseReceived: Boolean = false
    /**
     * These indices are captured when a delete is requested and read later by handleItemDelete,
     * once the watch confirms the delete.
     */
    private var deletedItemIndex = 0
    private var currentSelectedItemIndex = 0
    private val bandFaceCustomizationViewModel: BandFaceCustomizationViewModel by activityViewModels()

    /***************************** Base Class Methods ****************************/

    abstract fun onUserImagePickerItemDeleteInsertSALog()

    /**
     * Maps a request or result code to the code passed to the helpers. The MyPhoto subclass maps
     * 10 to 5, 11 to 4 and anything else to 6.
     */
    abstract fun getRequestOperation(requestType: Int): Int


    /******************************* Life Cycle Methods ****************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        BFLOG.i(TAG, "onCreate")
        super.onCreate(savedInstanceState)

        // A BadParcelableException from reading the arguments is only logged; execution then
        // reaches the null check below, which stops setup.
        try {
            arguments?.let {
                // The returns inside these inline let and run blocks exit onCreate itself, so no
                // helper is created when the arguments or matching settings are missing.
                tabItemName = it.getString("extra_param0").orEmpty()
                val clockCustomizationData: ClockCustomizationData? =
                    customizationMenuSharedViewModel.customizationResourceData
                val tempSettingData = clockCustomizationData?.bandFaceSettingData
                // Only the first entry's name is compared with the tab name; if they differ,
                // settingsItemInfo stays null and the tab stays inert.
                val tabName = tempSettingData?.get(0)?.name
                if (tabName == tabItemName) {
                    settingsItemInfo = tempSettingData
                }

                settingsItemInfo?.let { settings ->
                    userImagePickerSharedViewModel.userImagePickerSettingsItemInfo = settings[0]
                    // The grid selection is restored from the background index the view model has
                    // selected.
                    setCurrentSelectedIndex(userImagePickerSharedViewModel.getSelectedIndexForBG())
                } ?: run {
                    BFLOG.e(TAG, "onCreate - ${it.getString("extra_param0")}")
                    BFLOG.e(TAG, "onCreate - settingsItemInfo is Null: Returning ...")
                    return
                }
            } ?: run {
                BFLOG.e(TAG, "Bundle is Null: Returning ...")
                return
            }
        } catch (e: BadParcelableException) {
            BFLOG.e(TAG, "onCreate try : ${e.message}")
        }

        if (settingsItemInfo == null || context == null) {
            BFLOG.e(TAG, "settingsItemINfo = ${settingsItemInfo} context = ${context}")
            return
        }

        // Helpers exist only once both settings and a context are present. Every later use goes
        // through ?., so without them the picker actions are skipped.
        setCameraHelper()
        setGalleryHelper()
        setPermissionHelper()
    }

    /**
     * Camera captures go straight to processCropHelperListener; this callback does not use the
     * unsupported file count.
     */
    private fun setCameraHelper() {
        BFLOG.i(TAG, "setCameraHelper")
        cameraHelper =
            BandFaceUserImagePickerCameraHelper(object : BandFaceUserImagePickerCropHelperListener {
                override fun onRequestLaunchCropActivity(
                    cropDataItemList: ArrayList<CropDataItem>,
                    cropRequestCode: Int,
                    unsupportedFileCount: Int
                ) {
                    processCropHelperListener(cropDataItemList, cropRequestCode)
                }
            }).also {
                it.setContext(context)
            }
    }

    private fun setGalleryHelper() {
        BFLOG.i(TAG, "setgalleryHelper")
        // Gallery picks can come with skipped files, which a plural toast counts before the rest
        // go on to cropping. For example, 2 skipped files select the plural string for a quantity
        // of 2.
        galleryHelper =
            BandFaceUserImagePickerGalleryHelper(object : BandFaceUserImagePickerCropHelperListener {
                override fun onRequestLaunchCropActivity(
                    cropDataItemList: ArrayList<CropDataItem>,
                    cropRequestCode: Int,
                    unsupportedFileCount: Int
                ) {
                    if (unsupportedFileCount > 0) {
                        BFLOG.d(
                            TAG,
                            "show unsupported files imported msg. unsupportedFileCount: $unsupportedFileCount"
                        )

                        val msg = context?.resources?.getQuantityString(
                            R.plurals.watchface_customization_artsy_unsupported_file_toast,
                            unsupportedFileCount,
                            unsupportedFileCount
                        )
                        msg?.let { BandFaceUtils.showMessage(requireActivity(), it, 0, false) }
                    }

                    processCropHelperListener(cropDataItemList, cropRequestCode)
                }
            }).also {
                it.setContext(requireContext())
            }
    }

    private fun setPermissionHelper() {
        BFLOG.i(TAG, "setPermissionHelper")
        permissionHelper =
            BandFaceUserImagePickerPermissionHelper(object : BandFaceUserImagePickerPermissionHelper.PermissionHelperEventListener {
                override fun onPermissionGranted(requestCode: Int) {
                    BFLOG.d(
                        TAG,
                        "onPermissionGranted $requestCode " +
                                "${userImagePickerSharedViewModel.currentUserPickerContentList.size} ${userImagePickerSharedViewModel.currentUserPickerContentList}"
                    )

                    // Launching is allowed while the list holds 7 items or fewer; above that, the
                    // limit message is shown instead.
                    if (userImagePickerSharedViewModel.currentUserPickerContentList.size <= 7) {
                        when (requestCode) {
                            10 -> {
                                /*Handle Camera selection*/
                                cameraHelper?.let { cameraHelper ->
                                    cameraHelper.launchCamera(
                                        this@BandFaceUserImagePickerBaseFragment,
                                        getRequestOperation(requestCode)
                                    )
                                }
                            }

                            11 -> {
                                /*Handle Gallery Selection*/
                                val maxSelectionCount =
                                    if (userImagePickerSharedViewModel.currentUserPickerSelectionType != 3) {
                                        7
                                    } else {
                                        (7 - userImagePickerSharedViewModel.currentUserPickerContentList.size)
                                    }
                                galleryHelper?.launchGallery(
                                    this@BandFaceUserImagePickerBaseFragment,
                                    getRequestOperation(requestCode),
                                    maxSelectionCount
                                )
                            }
                        }
                    } else {
                        BandFaceUserImagePickerUtils.showMaximumBGExceedMessage(activity!!, false)
                    }
                }

                override fun onPermissionDenied(requestCode: Int) {
                    BFLOG.e(TAG, "onPermissionDenied $requestCode")
                }

                override fun requestForPermission(permissions: Array<String>, requestCode: Int) {
                    BFLOG.d(
                        TAG,
                        "requestForPermission " +
                                "$permissions $requestCode"
                    )
                    permissions.iterator().forEach { perm ->
                        BFLOG.d(
                            TAG,
                            "requestForPermission " +
                                    "perm: ${perm}"
                        )
                    }

                    // Raising this flag lets onPause record whether the screen paused for the
                    // system permission dialog before the 500 ms timer below checks it.
                    isRequestingPermission = true
                    // Only codes 10 and 11 launch a request, but the timer and its custom popup
                    // check run for every code.
                    if (requestCode == 10) {
                        cameraPermissionLauncher.launch(permissions)
                    } else if (requestCode == 11) {
                        galleryPermissionLauncher.launch(permissions)
                    }
                    // The timer waits on the io scheduler and delivers on the main thread, because
                    // checkToShowCustomPopup shows a dialog.
                    Observable.timer(500L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            checkToShowCustomPopup(requestCode)
                        }
                }

            })
        permissionHelper?.setContext(requireContext())
    }


    override fun notifyItemListChanged() {
        BFLOG.d(TAG, "notifyItemListChanged()")
    }

    /**
     * Disables selection in the adapter with the current stage code, whatever the state and
     * isButtonClicked arguments are; those are only logged.
     */
    override fun notifyProgressState(state: Boolean, isButtonClicked: Boolean) {
        BFLOG.d(TAG, "notifyProgressState() state: $state, isSaveClicked: $isButtonClicked")
        userImagePickerCommonAdapter.setSelectableState(false, currentProgressEvent)
    }

    override fun notifyScrollToSelectedItem() {
        BFLOG.d(TAG, "notifyScrollToSelectedItem()")
        // Scrolls once per request. isScrollNeeded is cleared before posting, so later layout
        // passes that call this method do nothing until the flag is set again.
        if (currentSelectedIndex != -1 && isScrollNeeded) {
            BFLOG.w(
                TAG,
                "notifyScrollToSelectedItem() Runnable : currentSelectedIndex : ${currentSelectedIndex}"
            )
            isScrollNeeded = false
            // The scroll is posted to the handler so that it runs after the current layout, and it
            // places the selected item 50 px from the top edge.
            runnable = Runnable {
                (viewBinding?.userImagePickerCommonRecyclerView?.layoutManager as GridLayoutManager?)
                    ?.scrollToPositionWithOffset(currentSelectedIndex, 50)
            }
            handler.post(runnable)
        }
    }

    override fun observeViewAdapter() {}

    /**
     * Span count and item size depend on the screen width, so the grid is rebuilt here; before a
     * view exists, there is nothing to rebuild.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (viewBinding != null) {
            initUserImagePickerRecyclerView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        BFLOG.i(TAG, "onViewCreated")

        // Without settings, the whole view setup is skipped, including super.onViewCreated and the
        // observers.
        if (settingsItemInfo == null) {
            BFLOG.e(TAG, "onViewCreated - settingsItemInfo is Null: Returning ...")
            return
        }

        super.onViewCreated(view, savedInstanceState)
        viewBinding = LayoutUserImagePickerCommonRecyclerViewBinding.bind(view)

        // On first creation, the shared view model is initialized and asked to build adapter data.
        // When it already holds data, as after a view recreation, the grid is built straight from
        // that data.
        if (!userImagePickerSharedViewModel.isViewModelInitialized) {
            activity?.let {
                userImagePickerSharedViewModel.initializeViewModelWithData(
                    getFavoriteId(),
                    viewModelOperationListener
                )
            }
            prepareCommonAdapterData(true)
        } else {
            initUserImagePickerRecyclerView()
        }
        // These observers are bound to viewLifecycleOwner, so they are attached again each time
        // the view is created.
        observeRequestGalleryImageListAdd()
        observeDeleteImageResponse()
        registerDataSaveOrDiscardListener()
        observeCustomizationEvent()
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        BFLOG.d(
            TAG,
            "onActivityResult requestCode: $requestCode, resultCode: $resultCode"
        )
        super.onActivityResult(requestCode, resultCode, data)
        // Result codes follow getRequestOperation. Under the MyPhoto mapping, the camera result 5
        // and the gallery result 4 hand getRequestOperation(5) and getRequestOperation(4), both 6,
        // to the helpers, and 6 comes back here as the crop result.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                5 -> {
                    cameraHelper?.handleCameraResult(getRequestOperation(requestCode))
                }

                4 -> {
                    galleryHelper?.handleGalleryResult(getRequestOperation(requestCode), data)
                }

                6 -> {
                    BFLOG.w(TAG, "After Crop for MyPhoto / Pebbles")
                    val cropDataItem = data?.getParcelableArrayListExtra<CropDataItem>(
                        BandFaceUIConstant.KEY_CROP_DATA_ITEM_LIST
                    )
                    // A missing crop list becomes an empty list, which
                    // showUserImagePickerBackground ignores.
                    showUserImagePickerBackground(cropDataItem ?: arrayListOf())
                }
            }
        } else {
            // When a camera capture is cancelled or fails, the photo URI the camera helper
            // prepared is deleted through the content resolver.
            if (requestCode == 5) {
                BFLOG.i(TAG, "URi : ${cameraHelper?.cameraPhotoUri}")

                cameraHelper?.let {
                    it.cameraPhotoUri?.let { cameraPhotoUri ->
                        context?.contentResolver?.delete(cameraPhotoUri, null, null)
                    }
                }
            }
        }
    }

    override fun onResume() {
        BFLOG.d(
            TAG,
            " onResume()"
        )
        super.onResume()
        // A new layout of the grid is requested on return to the screen, and the alert flag is
        // cleared so the next permission request starts fresh.
        viewBinding?.root?.requestLayout()
        isPermissionAlertShown = false
    }

    /**
     * This is public so that CustomPopupRequestCallback can call it. If no pause was recorded
     * since the request, the helper's own permission dialog is shown, for CAMERA on code 10 and
     * for WRITE_EXTERNAL_STORAGE on any other code; otherwise the recorded pause is consumed. In
     * both cases the pending-request flag is cleared.
     */
    fun checkToShowCustomPopup(requestCode: Int) {
        BFLOG.d(
            TAG,
            "requestForPermission " +
                    "isPermissionAlertShown: $isPermissionAlertShown"
        )

        if (!isPermissionAlertShown) {
            if (requestCode == 10) {
                permissionHelper?.showCustomPermissionRequestDialog(
                    requestCode,
                    Manifest.permission.CAMERA
                )
            } else {
                permissionHelper?.showCustomPermissionRequestDialog(
                    requestCode,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        } else {
            isPermissionAlertShown = false
        }
        isRequestingPermission = false
    }

    override fun onPause() {
        super.onPause()
        BFLOG.d(TAG, "onPause()")
        // A pause while a request is pending counts as the system permission dialog having taken
        // the screen.
        if (isRequestingPermission) {
            isPermissionAlertShown = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BFLOG.d(TAG, "onDestroy()")
        if (settingsItemInfo == null) {
            BFLOG.e(TAG, "onDestroy - settingsItemInfo is Null: Returning ...")
            return
        }
        // The adapter is lateinit and exists only after the grid has been built, so its destroy
        // call is guarded.
        if (::userImagePickerCommonAdapter.isInitialized) {
            userImagePickerCommonAdapter.destroy()
        }
    }

    override fun onDestroyView() {
        BFLOG.d(TAG, "onDestroyView()")
        super.onDestroyView()
        // The binding is dropped, so callbacks that arrive after the view is gone, such as
        // onConfigurationChanged, see null and skip the rebuild.
        viewBinding = null
        bandFaceCustomizationViewModel.requestGalleryImageListAdd.removeObservers(
            viewLifecycleOwner
        )
        customizationMenuSharedViewModel.customizationEvent.removeObservers(viewLifecycleOwner)
    }

    /***************************** Private Methods/Blocks *****************************/

    private val adapterItemOperationListener =
        object : BandFaceUserImagePickerCommonAdapter.OnUserImagePickerItemSelectedListener {
            override fun onUserImagePickerIconSelected(viewType: Int) {
                /**
                 * Invoked while user image picker icon is selected
                 * @param viewType : viewType which is selected.
                 * Delegate the scenario accordingly
                 */
                launchSelectedViewType(viewType)
            }

            override fun onUserImagePickerThumbnailButtonSelected(viewType: Int) {
                launchSelectedViewType(viewType)
            }

            // Selecting an image marks the customization as changed, locks the adapter with stage
            // 1 and makes that image the selected background.
            override fun onUserImagePickerItemSelected(index: Int) {
                customizationMenuSharedViewModel?.notifyDataChanged(true)
                currentProgressEvent = 1
                userImagePickerCommonAdapter.setSelectableState(true, currentProgressEvent)
                requestScreenCaptureFromWatch(index)
            }

            override fun onUserImagePickerItemDeleted(
                deletedIndex: Int, currentSelectedIndex: Int
            ) {
                BFLOG.d(
                    TAG,
                    "onUserImagePickerItemDeleted() index -  $deletedIndex"
                )
                // The indices are stored because the watch answers asynchronously, and
                // handleItemDelete reads them once the Success response arrives. deletedIndex must
                // be a valid position in currentUserPickerContentList, since the file name sent to
                // the watch is read from there.
                onUserImagePickerItemDeleteInsertSALog()
                deletedItemIndex = deletedIndex
                currentSelectedItemIndex = currentSelectedIndex
                currentProgressEvent = 2
                customizationMenuSharedViewModel?.notifyCustomizationEvent(CustomizationEvent.OnStartProgress(false))
                userImagePickerCommonAdapter.setSelectableState(true, currentProgressEvent)
                requestDeleteImagesToWatch(arrayListOf(userImagePickerSharedViewModel.currentUserPickerContentList[deletedIndex]))
            }
        }

    /**
     * Hook for subclasses; the base class ignores the view type.
     */
    open fun onLaunchEventSelected(viewType: Int) {}

    /**
     * Handle the scenario for currently selected viewType : User icon or Thumbnail
     * @param selectedViewType : viewType of currently selected
     */
    private fun launchSelectedViewType(selectedViewType: Int) {
        BFLOG.d(
            TAG,
            "launchSelectedViewType $selectedViewType " +
                    "${userImagePickerSharedViewModel.currentUserPickerContentList.size} ${userImagePickerSharedViewModel.currentUserPickerContentList}"
        )
        // With 7 or more images stored, nothing is launched and the limit message is shown. For
        // example, 7 stored images block both the camera and the gallery.
        if (userImagePickerSharedViewModel.currentUserPickerContentList.size >= 7) {
            BandFaceUserImagePickerUtils.showMaximumBGExceedMessage(requireActivity(), false)
        } else {
            onLaunchEventSelected(selectedViewType)
        }
    }

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment is created; calling it later throws.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissionMap: Map<String, Boolean> ->
        BFLOG.d(TAG, "cameraPermissionLauncher: permissionMap: $permissionMap")
        // Every permission must be granted. An empty map, as returned for a cancelled request,
        // would leave grantedAll true, so it is rejected separately below.
        var grantedAll = true
        permissionMap.forEach { (_, value) ->
            grantedAll = grantedAll and value
        }

        if (grantedAll && permissionMap.isNotEmpty()) {
            cameraHelper?.let { cameraHelper ->
                cameraHelper.launchCamera(
                    this@BandFaceUserImagePickerBaseFragment, getRequestOperation(
                        10
                    )
                )
            }
        }
    }

    private val galleryPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissionMap: Map<String, Boolean> ->
        BFLOG.d(TAG, "galleryPermissionLauncher: permissionMap: $permissionMap")
        var grantedAll = true
        permissionMap.forEach { (_, value) ->
            grantedAll = grantedAll and value
        }

        if (grantedAll && permissionMap.isNotEmpty()) {
            // Unlike onPermissionGranted, this path always limits the gallery to the free slots;
            // for example, 5 stored images allow 2 more.
            galleryHelper?.let { galleryHelper ->
                galleryHelper.launchGallery(
                    this@BandFaceUserImagePickerBaseFragment, getRequestOperation(
                        11
                    ), 7 - userImagePickerSharedViewModel.currentUserPickerContentList.size
                )
            }
        }
    }

    /**
     * Builds the grid from scratch each time it runs: layout manager, span lookup, padding and a
     * new adapter filled from the view model. It needs a bound view, because the binding is
     * force-unwrapped.
     */
    private fun initUserImagePickerRecyclerView() {
        BFLOG.d(TAG, "initUserImagePickerRecyclerView() ")
         viewBinding!!.let {
            val displayMetrics = requireActivity().resources.displayMetrics
            // The width is converted to dp. For example, 1080 px at density 2.625 is about 411 dp,
            // below 523, giving 3 columns; 1600 px at density 2.5 is 640 dp, giving 5 columns.
            val screenWidth = displayMetrics.widthPixels / displayMetrics.density
            val spanCount =
                if (screenWidth >= 523) 5 else 3

             val selectedViewBorderWidth = requireActivity().resources.getDimensionPixelOffset(R.dimen.wf_manage_band_face_item_selected_border)
            val superPadding = requireActivity().resources.getDimensionPixelSize(R.dimen.wf_customize_recycler_view_padding_excluding_item_selected_border)
             val recyclerViewPadding = requireActivity().resources.getDimensionPixelSize(R.dimen.wf_customize_recycler_view_padding_including_item_selected_border)


             val tempImageWidth = BandFaceUtils.getItemWidthAtPixelForDynamicWidth(requireActivity().resources.displayMetrics, superPadding,
                SharedUIUtils.measureWidthMargin(requireContext()), spanCount, 1, 3)

             val recyclerViewItemWidth = tempImageWidth
            // Height keeps a 99:86 ratio to the width using integer division; for example, a width
            // of 258 px gives 258 * 99 / 86 = 297 px.
            val recylerViewItemHeight = ((recyclerViewItemWidth * 99) / 86)

             // Half of the leftover horizontal space per item is computed, counting the selected
             // border on both sides of each item. It is taken off the padding on all four sides
             // and also passed to the adapter.
             val extraItemSpacing = BandFaceUtils.getExtraSpaceBetweenTwoItem(requireActivity(), recyclerViewItemWidth + (selectedViewBorderWidth * 2), spanCount, recyclerViewPadding) / 2

             it.userImagePickerCommonRecyclerView.setPadding(recyclerViewPadding - extraItemSpacing, recyclerViewPadding - extraItemSpacing, recyclerViewPadding - extraItemSpacing, recyclerViewPadding - extraItemSpacing)

             // In right-to-left layouts, the whole list is mirrored around its vertical axis.
             if(BandFaceUtils.isRTLMode(context)) {
                it.userImagePickerCommonRecyclerView.rotationY = 180f
            }

            BFLOG.d(TAG, "spanCount:$spanCount")
            it.userImagePickerCommonRecyclerView.layoutManager =
                object : GridLayoutManager(context, spanCount) {}

            (it.userImagePickerCommonRecyclerView.layoutManager as GridLayoutManager).spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    // An item of view type 7 takes a full row, meaning all 3 or 5 spans; every
                    // other item takes one cell.
                    override fun getSpanSize(position: Int): Int {
                        // View type 7 spans the whole row
                        if (userImagePickerCommonAdapter.getItemViewType(position) == 7) {
                            return spanCount
                        }
                        return 1
                    }
                }
            // Only the first decoration is removed, so repeated rebuilds do not stack decorations.
            if (it.userImagePickerCommonRecyclerView.itemDecorationCount > 0) {
                it.userImagePickerCommonRecyclerView.removeItemDecorationAt(0)
            }

             // A new adapter replaces the previous one on each rebuild, seeded with the view
             // model's selected index and the computed sizes.
             userImagePickerCommonAdapter = BandFaceUserImagePickerCommonAdapter(
                requireContext(), adapterItemOperationListener, currentSelectedIndex,
                recyclerViewItemWidth, recylerViewItemHeight, extraItemSpacing
            )

            val itemPickerContents = userImagePickerSharedViewModel.userPickerAdapterContentPathList
            BFLOG.w(
                TAG,
                "DEBUG-> picker selection type : ${userImagePickerSharedViewModel.currentUserPickerSelectionType} " +
                        " PICTURES $itemPickerContents"
            )
            userImagePickerCommonAdapter.setAdapterData(itemPickerContents)

            userImagePickerCommonAdapter.setViewTypes(userImagePickerSharedViewModel.currentUserPickerSelectionType)
            (it.userImagePickerCommonRecyclerView.itemAnimator as DefaultItemAnimator?)?.supportsChangeAnimations = false
            // With the item animator removed, data changes redraw without animation.
            it.userImagePickerCommonRecyclerView.itemAnimator = null
            it.userImagePickerCommonRecyclerView.adapter = userImagePickerCommonAdapter
            // Stage 5 marks the grid as freshly built and selectable.
            currentProgressEvent = 5
            userImagePickerCommonAdapter.setSelectableState(true, currentProgressEvent)
         }
    }

    /**
     * Starts the external crop screen for the whole batch, and the result returns to
     * onActivityResult under requestCode. The list must not be empty, because its first item
     * supplies the data URI and the output URI.
     */
    private fun launchCropActivity(
        cropDataItemList: ArrayList<CropDataItem>, requestCode: Int
    ) {
        BFLOG.d(
            TAG,
            "launchCropActivity() - MyPhoto / Pebbles crop requestCode : $requestCode"
        )

        val intent = Intent(BandFaceUIConstant.WF_ACTION_CROP).apply {
            putParcelableArrayListExtra(
                BandFaceUIConstant.KEY_CROP_DATA_ITEM_LIST, cropDataItemList
            )
            this.setDataAndType(cropDataItemList[0].dataUri, "image/*")
            // The intent is limited to a single package, so only the crop activity in that package
            // can receive it.
            setPackage("com.samsung.wearable.fit3plugin")
            putExtra("output", cropDataItemList[0].outputUri)
            putExtra(BandFaceUIConstant.KEY_CROP_CUSTOMIZE_TYPE, userImagePickerSharedViewModel.getUserImagePickerWatchfaceName())
            putExtra(BandFaceUIConstant.KEY_CROP_DISPLAY_NAME, customizationMenuSharedViewModel.displayName)
        }
        BFLOG.d(TAG, "launchCropActivity() - dataSize : ${cropDataItemList.size}")
        startActivityForResult(intent, requestCode)
    }

    /**
     * Callbacks through which the shared view model reaches this fragment: building the grid on
     * the initial request, refreshing it otherwise, and sending additions or deletions to the
     * watch. getBaseFragmentContext returns null once the fragment is detached.
     */
    private val viewModelOperationListener =
        object : BandFaceUserImagePickerSharedViewModel.UserImagePickerBaseCommunicator {
            override fun getBaseFragmentContext(): Context? {
                return context
            }

            override fun requestToSetDataIntoCommonAdapter(initial: Boolean) {
                BFLOG.d(TAG, "requestToSetDataIntoCommonAdapter initial: $initial")
                if(initial) {
                    initUserImagePickerRecyclerView()
                } else {
                    updateCommonAdapterData()
                }
            }

            override fun requestUserImagePickerContentDeleteToWatch(imageList: ArrayList<String>) {
                BFLOG.d(
                    TAG,
                    "requestUserImagePickerContentsDeleteToWatch imageList: $imageList"
                )
                requestDeleteImagesToWatch(imageList)
            }

            override fun requestUserImagePickerContentsAdditionToWatch() {
                BFLOG.d(TAG, "requestUserImagePickerContentsAdditionToWatch")
                requestSendImagesToWatch()
            }
        }

    /**
     * Refreshes the existing adapter instead of rebuilding the grid. It selects and scrolls to the
     * first item, sets stage 3 and marks the customization as changed.
     */
    private fun updateCommonAdapterData() {
        with(userImagePickerSharedViewModel) {
            BFLOG.d(TAG, "updateCommonAdapterData $userPickerAdapterContentPathList")
            userImagePickerCommonAdapter.setAdapterData(userPickerAdapterContentPathList)
            userImagePickerCommonAdapter.setViewTypes(currentUserPickerSelectionType)
            isScrollNeeded = true
            this@BandFaceUserImagePickerBaseFragment.setCurrentSelectedIndex(0)
            notifyScrollToSelectedItem()
            currentProgressEvent = 3
            userImagePickerCommonAdapter.setSelectableState(true, currentProgressEvent)
            customizationMenuSharedViewModel?.notifyDataChanged(true)
        }

    }

    /**
     * Crop results are accepted only if every new, distinct image fits. For example, 5 stored
     * images plus 3 new ones make 8, which is over 7, so the limit message is shown and none is
     * added.
     */
    private fun showUserImagePickerBackground(cropDataItemList: ArrayList<CropDataItem>) {
        BFLOG.d(TAG, "showUserImagePickerBackground: $cropDataItemList")

        val userImagePaths = prepareImagePathsList(cropDataItemList);
        if (userImagePaths.isEmpty()) {
            BFLOG.e(TAG, "showUserImagePickerBackground: no new content added!!!")
            return
        }

        val totalContent =
            userImagePaths.size + userImagePickerSharedViewModel.currentUserPickerContentList.size
        BFLOG.d(TAG, "showUserImagePickerBackground userImagePaths: $userImagePaths")

        if (totalContent <= 7) {
            customizationMenuSharedViewModel?.notifyCustomizationEvent(CustomizationEvent.OnStartProgress(false))
            // The background count is marked as changed in the menu view model before the new
            // paths are handed over, and then a non-initial refresh is requested.
            setArtsyWatchfaceBGCountModified(true)
            userImagePickerSharedViewModel.operationOnNewlyAddedContents((userImagePaths))
            prepareCommonAdapterData(false)
        } else {
            BandFaceUserImagePickerUtils.showMaximumBGExceedMessage(requireActivity(), false)
        }
    }

    /**
     * While detached, reads return 0 and writes are ignored, because the activity-scoped view
     * model needs an attached activity.
     */
    private val currentSelectedIndex: Int
        get() = if (activity != null) userImagePickerSharedViewModel.currentSelectedIndex else 0

    private fun setCurrentSelectedIndex(index: Int) {
        if (activity != null) userImagePickerSharedViewModel.currentSelectedIndex = index
    }

    /**
     * The delete result arrives through observeDeleteImageResponse, and resetting the flag lets
     * its next Success run handleItemDelete.
     */
    private fun requestDeleteImagesToWatch(imageList: ArrayList<String>) {
        BFLOG.d(TAG, "requestDeleteImagesToWatch imgList: $imageList")
        isDeleteResponseReceived = false
        bandFaceCustomizationViewModel.requestGalleryImageListDelete(
            customizationMenuSharedViewModel.bfId, imageList
        )
    }

    private fun setArtsyWatchfaceBGCountModified(bgCountModified: Boolean) {
        customizationMenuSharedViewModel?.isArtsyWatchfaceBGCountModified = bgCountModified
    }

    private val isArtsyWatchfaceBGCountModified: Boolean
        get() = customizationMenuSharedViewModel.isArtsyWatchfaceBGCountModified

    /**
     * Applies a confirmed delete and then picks the background: the default one if no image
     * remains, the first image if the deleted one was selected, and no new request otherwise. For
     * example, with item 2 selected, deleting item 2 selects 0, while deleting item 1 requests
     * nothing. Progress stops last, after the adapter has been told the delete finished.
     */
    private fun handleItemDelete() {
        customizationMenuSharedViewModel?.notifyDataChanged(true)
        userImagePickerSharedViewModel.onItemDeleted(deletedItemIndex)
        setArtsyWatchfaceBGCountModified(true)
        BFLOG.d(
            TAG,
            " currentSelectedItemIndex down $currentSelectedItemIndex ,deletedItemIndex:$deletedItemIndex"
        )
        if (userImagePickerSharedViewModel.userPickerAdapterContentPathList.size == 0) {
            requestDefaultScreenCaptureFromWatch()
        } else if (deletedItemIndex == currentSelectedItemIndex) {
            requestScreenCaptureFromWatch(0)
        }
        customizationMenuSharedViewModel?.notifyCustomizationEvent(CustomizationEvent.OnRenderPreviewUpdate(userImagePickerSharedViewModel.viewPagerTabID))
        resetEvent()
        userImagePickerCommonAdapter.deletedResponseReceived(deletedItemIndex)
        customizationMenuSharedViewModel?.notifyCustomizationEvent(CustomizationEvent.OnStopProgress)
    }

    private fun resetEvent() {
        BFLOG.d(TAG, "resetEvent()")
        currentProgressEvent = 6
    }

    /**
     * Reacts to menu events. A button-triggered start of progress locks the adapter with stage 4,
     * while stop and preview-update events go through notifyProgressState; any other event is only
     * logged.
     */
    private fun observeCustomizationEvent() {
        customizationMenuSharedViewModel.customizationEvent.observe(viewLifecycleOwner) {
            when (it) {
                is CustomizationEvent.OnStartProgress -> {
                    BFLOG.d(TAG, "customizationEvent: OnStartProgress")
                    if (it.isButtonClicked) {
                        userImagePickerCommonAdapter.setSelectableState(
                            true, 4
                        )
                    }
                }

                is CustomizationEvent.OnStopProgress -> {
                    BFLOG.d(TAG, "customizationEvent: OnStopProgress")
                    notifyProgressState(false)
                }

                is CustomizationEvent.OnRenderPreviewUpdate -> {
                    BFLOG.d(TAG, "customizationEvent: OnRenderPreviewUpdate")
                    notifyProgressState(false)
                }

                else -> {
                    BFLOG.e(TAG, "customizationEvent: No Action! (${it})")
                }
            }
        }
    }

    private fun observeDeleteImageResponse() {
        BFLOG.d(TAG, "observeRequestGalleryImageListDelete: called")
        // Success data must be a Pair, or the cast throws ClassCastException.
        bandFaceCustomizationViewModel.requestGalleryImageListDelete.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Response.Idle -> {
                    BFLOG.w(TAG, "observeRequestGalleryImageListDelete: Idle")
                }

                is Response.Running -> {
                    BFLOG.w(TAG, "observeRequestGalleryImageListDelete: running")
                }

                is Response.Success<*> -> {
                    BFLOG.w(
                        TAG,
                        "observeRequestGalleryImageListDelete: Completed ${response.data}"
                    )
                    val favoriteId = (response.data as Pair<*, *>).first
                    val addedStatus = (response.data as Pair<*, *>).second

                    BFLOG.w(
                        TAG,
                        "observeRequestGalleryImageListDelete: FavoriteId : $favoriteId , Added Status : " +
                                "$addedStatus"
                    )
                    // handleItemDelete runs once per request; repeated Success values are ignored
                    // until requestDeleteImagesToWatch clears the flag.
                    if (!isDeleteResponseReceived) {
                        isDeleteResponseReceived = true
                        handleItemDelete()
                    }
                }

                is Response.Error -> {
                    BFLOG.w(
                        TAG,
                        "observeRequestGalleryImageListDelete Error: ${response.message}"
                    )
                }
            }
        }
    }

    private fun observeRequestGalleryImageListAdd() {
        BFLOG.w(TAG, "observeRequestGalleryImageListAdd: called")
        // A Success carries a Pair: its first element is a Triple whose second slot holds the Int
        // status, and its second element is the list of file names the watch accepted. A payload
        // of any other shape makes one of the casts throw.
        bandFaceCustomizationViewModel.requestGalleryImageListAdd.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Response.Idle -> {
                    BFLOG.w(TAG, "observeRequestGalleryImageListAdd: Idle")

                }

                is Response.Running -> {
                    BFLOG.w(TAG, "observeRequestGalleryImageListAdd: running")

                }

                is Response.Success<*> -> {
                    BFLOG.w(TAG, "observeRequestGalleryImageListAdd: Completed ${response.data}")
                    val favoriteId = (response.data as Pair<*, *>).first
                    val addedStatus = (response.data as Pair<*, *>).second

                    BFLOG.w(
                        TAG,
                        "observeRequestGalleryImageListAdd: FavoriteId : $favoriteId , Added Status : " +
                                "$addedStatus"
                    )

                    when ((((response.data as Pair<*, *>).first as Triple<*, *, *>).second as Int)) {
                        // Confirmed names move from the pending watch list to
                        // temporaryAddedImageList. For example, pending [a, b] and a response with
                        // [a] leave [b] and keep waiting; a later response with [b] empties the
                        // list.
                        BandFaceSharedConstants.AddImageListStatus.IMAGE_FILE_TRANSFER_COMPLETED.value, BandFaceSharedConstants.AddImageListStatus.SUCCESSFUL.value -> {
                            val imagesSent = (addedStatus as List<String>?)
                            imagesSent?.forEach {
                                with(userImagePickerSharedViewModel){
                                    if (temporaryAddedImageListForWatch.contains(it)) {
                                        temporaryAddedImageList?.add(it)
                                        temporaryAddedImageListForWatch.remove(it)
                                    }
                                }
                            }
                            BFLOG.w(
                                TAG,
                                "observeRequestGalleryImageListAdd: Images left to send: ${userImagePickerSharedViewModel.temporaryAddedImageListForWatch}"
                            )
                            // Only when nothing is left pending does the first image become the
                            // selected background and progress stop.
                            if (userImagePickerSharedViewModel.temporaryAddedImageListForWatch.isEmpty()) {
                                /*Setting set to first item selected*/
                                isImageTransferCompleted = true
                                requestScreenCaptureFromWatch(0)
                                //we can hide progress here
                                customizationMenuSharedViewModel?.notifyCustomizationEvent(
                                    CustomizationEvent.OnStopProgress
                                )
                            }
                        }

                        // On these failure statuses, the first image is selected and progress
                        // stops, but the pending list is left unchanged. Status values not listed
                        // in either branch do nothing.
                        BandFaceSharedConstants.AddImageListStatus.INVALID.value, BandFaceSharedConstants.AddImageListStatus.FAILED_NUMBER_EXCEED_ERROR.value, BandFaceSharedConstants.AddImageListStatus.FAILED_WRONG_FILE_NAME.value -> {
                            requestScreenCaptureFromWatch(0)
                            //we can hide progress here
                            customizationMenuSharedViewModel?.notifyCustomizationEvent(CustomizationEvent.OnStopProgress)
                        }
                    }
                }

                is Response.Error -> {
                    BFLOG.w(
                        TAG,
                        "observeRequestGalleryImageListAdd Error: ${response.message}"
                    )
                }
            }
        }
    }

    /**
     * @param cropDataItemList : list of object which contains Image I required data set
     */
    private fun prepareImagePathsList(cropDataItemList: ArrayList<CropDataItem>): ArrayList<Pair<String, String>> {
        // Turns crop results into (file name, extension) pairs, naming each from an MD5-based URI
        // of the cropped output. A pair is dropped if it is already in this batch or if its
        // derived name is already stored, so items that map to the same name are added once.
        // getFileExtension is force-unwrapped and must not return null.
        val prepareImageList = ArrayList<Pair<String, String>>()
        cropDataItemList.forEach { cropDataItem ->
            BFLOG.d(TAG, "prepareImagePathsList: cropDataItem: $cropDataItem")
            val md5Uri = BandFaceUserImagePickerUtils.createMD5Uri(cropDataItem.outputUri, context)
            BFLOG.d(TAG, "prepareImagePathsList: md5Uri: $md5Uri")
            val pairItem = Pair(
                md5Uri?.lastPathSegment.toString(), cropDataItem.getFileExtension()!!
            )
            // The stored list holds names made of an id plus an extension, so the candidate is
            // rebuilt in that form before the check.
            val imageName = BandFaceUtils.getIdFromImageName(pairItem.first) + pairItem.second
            BFLOG.d(
                TAG, "prepareImagePathsList: pairItem  $pairItem, imageName: $imageName, " +
                        "${userImagePickerSharedViewModel.currentUserPickerContentList} "
            )
            /*current user add list not contains image which you going to add*/
            if (!prepareImageList.contains(pairItem) && !userImagePickerSharedViewModel.currentUserPickerContentList.contains(
                    imageName
                )
            ) {
                prepareImageList.add(pairItem)
            }
        }
        return prepareImageList
    }

    /**
     * Gates the crop step. An empty batch does nothing; in selection type 3, a batch that would
     * take the total past 7, such as 4 stored plus 4 picked, shows the limit message; in every
     * other type the batch goes on to cropping.
     */
    private fun processCropHelperListener(
        cropDataItemList: ArrayList<CropDataItem>,
        requestCode: Int
    ) {
        BFLOG.d(
            TAG,
            "onRequestLaunchCropActivity - " +
                    "cropDataItemList: " +
                    "$cropDataItemList, cropRequestCode: $requestCode"
        )
        if (cropDataItemList.size == 0) return
        if (cropDataItemList.size + userImagePickerSharedViewModel.currentUserPickerContentList.size > 7 && userImagePickerSharedViewModel.currentUserPickerSelectionType == 3) {
            BandFaceUserImagePickerUtils.showMaximumBGExceedMessage(requireActivity(), false)
        } else {
            launchCropActivity(cropDataItemList, requestCode)
        }
    }

    /**
     * The listener is registered under this tab's view pager ID, which is how the menu calls save
     * or discard for this tab.
     */
    private fun registerDataSaveOrDiscardListener() {
        BFLOG.d(
            TAG,
            "registerDataSaveOrDiscardListener()"
        )
        customizationMenuSharedViewModel.registerDataSaveOrDiscardListener(
            userImagePickerSharedViewModel.viewPagerTabID,
            object : DataSaveOrDiscardListener {
                override fun onSaveData(viewContext: Context) {
                    BFLOG.d(
                        TAG,
                        "DataSaveOrDiscardListener: onSaveData currentUserPickerContentList ${userImagePickerSharedViewModel.currentUserPickerContentList}"
                    )
                    BFLOG.d(
                        TAG,
                        "DataSaveOrDiscardListener: onSaveData temporaryDeletedImageList ${userImagePickerSharedViewModel.temporaryDeletedImageList}"
                    )
                    // Delete unwanted Files from cache Directory
                    userImagePickerSharedViewModel.temporaryDeletedImageList?.let { temporaryDeletedImageList ->
                        val clearCacheList = temporaryDeletedImageList.filterTo(ArrayList()) {
                            // On save, files deleted during the session are removed from the cache
                            // unless they are still in the current list. For example, deleting [a,
                            // b] and then re-adding b clears only a.
                            !userImagePickerSharedViewModel.currentUserPickerContentList.contains(it)
                        }
                        if (clearCacheList.isNotEmpty()) {
                            BandFaceUserImagePickerUtils.clearCachedBGData(
                                viewContext, getFavoriteId(), clearCacheList
                            )
                        }
                    } ?: run {
                        BFLOG.e(TAG,"DataSaveOrDiscardListener: temporaryDeletedImageList null!!!")
                    }

                    // Writes the in-memory settings to my_photo_info.json in the watch face
                    // folder, then re-reads the band face info only to log it. This needs an
                    // attached context and non-null settings, both of which are force-unwrapped.
                    val parser = BandFaceInfoParser()
                    parser.updateSettingsData(
                        context!!,
                        BandFaceSharedUtil.getWatchfaceFolderPath(context),
                        "my_photo_info.json",
                        settingsItemInfo!!
                    )
                    val updatedBandFaceInfo = parser.readBandFaceInfoJSON(context!!)

                    BFLOG.i(
                        TAG, "DataSaveOrDiscardListener data : ${
                            updatedBandFaceInfo?.info?.settingsItemInfoData
                        }"
                    )
                }

                override fun onDiscardData(viewContext: Context) {
                    BFLOG.w(
                        TAG,
                        "DataSaveOrDiscardListener: OnDiscardData"
                    )
                    BFLOG.d(
                        TAG,
                        "DataSaveOrDiscardListener: OnDiscardData temporaryAddedImageList ${userImagePickerSharedViewModel.temporaryAddedImageList}"
                    )
                    BFLOG.d(
                        TAG,
                        "DataSaveOrDiscardListener: OnDiscardData temporaryDeletedImageList ${userImagePickerSharedViewModel.temporaryDeletedImageList}"
                    )
                    // On discard, files added during the session are removed from the cache unless
                    // they were also deleted; for example, added [a, b] and deleted [b] clear a.
                    // If temporaryDeletedImageList is null, the filter gives false for every name,
                    // so nothing is cleared.
                    userImagePickerSharedViewModel.temporaryAddedImageList?.let { temporaryAddedImageList ->
                        val clearCacheList = temporaryAddedImageList.filterTo(ArrayList()) { addedImageName ->
                            userImagePickerSharedViewModel.temporaryDeletedImageList?.let { temporaryDeletedImageList ->
                                !temporaryDeletedImageList.contains(addedImageName)
                            } == true
                        }
                        if (clearCacheList.isNotEmpty()) {
                            BandFaceUserImagePickerUtils.clearCachedBGData(
                                viewContext, getFavoriteId(), clearCacheList
                            )
                        }
                    } ?: run {
                        BFLOG.e(TAG,"DataSaveOrDiscardListener: temporaryAddedImageList null!!!")
                    }
                }

            })
    }

    private fun getFavoriteId(): Int {
        return customizationMenuSharedViewModel.favoriteId
    }

    /**
     * The view model builds the private settings string for the image at index. That string is
     * stored as the selected value, and the menu is notified with this tab's ID.
     */
    private fun requestScreenCaptureFromWatch(index: Int) {
        BFLOG.e(
            TAG,
            "requestScreenCaptureFromWatch() index - $index"
        )
        val privateInfo = userImagePickerSharedViewModel.updateSettingsItemInfoForSelectedBG(index)
        userImagePickerSharedViewModel.userImagePickerSettingsItemInfo.selected = privateInfo
        customizationMenuSharedViewModel?.notifyCustomizationEvent(CustomizationEvent.OnPrivateDataUpdated(userImagePickerSharedViewModel.viewPagerTabID,privateInfo))
    }

    private fun requestDefaultScreenCaptureFromWatch() {
        BFLOG.e(
            TAG, "requestDefaultScreenCaptureFromWatch()"
        )

        // Falls back to the default background settings and sends them, as text, in the same event
        // used for a chosen image.
        userImagePickerSharedViewModel.userImagePickerSettingsItemInfo.selected = userImagePickerSharedViewModel.getDefaultBGSettingsItemInfo()
        customizationMenuSharedViewModel?.notifyCustomizationEvent(CustomizationEvent.OnPrivateDataUpdated(userImagePickerSharedViewModel.viewPagerTabID,userImagePickerSharedViewModel.userImagePickerSettingsItemInfo.selected.toString()))
    }

    /**
     * Sends every name still pending in temporaryAddedImageListForWatch under this face's bfId,
     * with the gallery folder path prefixed and no separator added. Confirmations come back
     * through observeRequestGalleryImageListAdd.
     */
    private fun requestSendImagesToWatch() {
        val imageList: ArrayList<String>? =
            userImagePickerSharedViewModel.temporaryAddedImageListForWatch
        val favoriteId = getFavoriteId()
        BFLOG.i(
            TAG,
            "requestSendImagesToWatch $imageList $favoriteId"
        )
        val updatedAddImageList = ArrayList<String>()
        val gallery =
            BandFaceSharedUtil.getMyPhotoGalleryFolderPath(context, 0)

        //new Added Image List
        userImagePickerSharedViewModel.temporaryAddedImageListForWatch.forEach { item ->
            updatedAddImageList.add("$gallery$item")
        }
        bandFaceCustomizationViewModel.requestGalleryImageListAdd(
            customizationMenuSharedViewModel.bfId, updatedAddImageList
        )
    }

    /**
     * Asks the view model to build adapter data; subclasses may override this.
     */
    open fun prepareCommonAdapterData(initial: Boolean) {
        userImagePickerSharedViewModel.createUserContentAdapterData(initial)
    }

    open fun getRemoveResourceDialogText(
        previousViewType: Int, currentViewType: Int
    ): String {
        return ""
    }

    companion object {
        private const val TAG = "BandFaceUserImagePickerBaseFragment"
    }
}
