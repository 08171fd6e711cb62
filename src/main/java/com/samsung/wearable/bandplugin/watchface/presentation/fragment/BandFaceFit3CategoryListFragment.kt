/*
 * Implements the category list screen: a RecyclerView of band face categories whose sampler taps
 * lead to adding, updating, downloading, or setting a band face as idle. A tap flows from the
 * adapter's onBandFaceItemsSelected through onBandFaceItemSelected to bandFaceItemSelectedAction.
 * That method picks a dialog or an immediate idle change based on the favorite list, its size and
 * the update flag. Downloads pass a network check, a legal agreement dialog when one is pending,
 * and an account sign-in check before installWatchFace is called. Install status, favorite list
 * and connection updates then drive the progress dialog, per-cell progress state and the shared
 * clock change queue.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.fragment

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.commonui.CommonDialog
import com.samsung.wearable.bandplugin.commonui.CustomDialog
import com.samsung.wearable.bandplugin.commonui.UIUtils
import com.samsung.wearable.bandplugin.databinding.FragmentWfCategoryViewFit3Binding
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.bandplugin.util.SharedCommonUtils
import com.samsung.wearable.bandplugin.watchface.data.model.BandFaceInstallProgress
import com.samsung.wearable.bandplugin.watchface.data.model.Response
import com.samsung.wearable.bandplugin.watchface.data.model.ViewType
import com.samsung.wearable.bandplugin.watchface.helper.category.LinearLayoutManagerWithSmoothScroller
import com.samsung.wearable.bandplugin.watchface.presentation.adapter.BandFaceFit3CategoryCardAdapter
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.BandFaceUtils
import com.samsung.wearable.bandplugin.watchface.util.category.BandFaceCategoryUtil
import com.samsung.wearable.bandplugin.watchface.util.category.BandFaceClockChangeQueue
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceIdSet
import com.samsung.wearable.hostmanager.bandface.data.remote.model.category.BandFaceItem
import com.samsung.wearable.hostmanager.sharedlib.BandFaceCategorySharedUtil
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants.BandFaceInstallStatus.*
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil
import com.samsung.wearable.providers.samsungaccount.sainterface.SaPublicApi
import com.samsung.android.widget.seslSetGoToTopEnabled

private const val TAG = "BandFaceFit3CategoryListFragment"

private const val MAX_FAV_BAND_FACE_COUNT = 10

class BandFaceFit3CategoryListFragment :
    BandFaceCategoryListFragment<FragmentWfCategoryViewFit3Binding>(
        FragmentWfCategoryViewFit3Binding::inflate
    ) {
    private val TAG: String = "BandFaceFit3CategoryListFragment"

    /**
     * Set once the recycler view has been made visible for a loaded favorite list; reset when the
     * view is hidden again.
     */
    private var favoriteListLoaded = false
    /**
     * True from an idle change request until the next favorite list update, which clears the
     * cell's progress.
     */
    private var idleBandFaceChangeInProgress = false
    /**
     * Adapter position and sampler of the cell last given a progress state, kept so
     * observeMyBandFaces can clear the same cell; -1 until first set.
     */
    private var currentCategoryPosition = -1
    private var currentSamplerPosition = -1
    private var currentProgressStatus = false
    private var bandFaceCategoryCardAdapter: BandFaceFit3CategoryCardAdapter? = null

    /**
     * Latest favorites from the view model. The list is empty until the first result, so until
     * then no tap counts as a favorite and the list is never full.
     */
    private var favoriteBandFaceList: ArrayList<BandFace> = ArrayList()
    /**
     * Keeps curSelectedTag in step with the first visible row while the user scrolls, unless a
     * navigation click is driving the scroll.
     */
    private val categoryScrollListener: RecyclerView.OnScrollListener = object :
        RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Becoming idle or starting a new drag ends a navigation-driven scroll, so the next
            // onScrolled call updates the tag again; the settling state keeps the flag.
            if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                isNavigationClick = false
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!isNavigationClick) {
                val mLayoutManager: LinearLayoutManager? =
                    layoutManager as LinearLayoutManager?
                if (mLayoutManager != null) {
                    // Normally the first visible row; when row 7 is only partly visible and row 8
                    // is the first fully visible one, 8 is taken instead.
                    val index =
                        if (mLayoutManager.findFirstVisibleItemPosition() == 7 && mLayoutManager.findFirstCompletelyVisibleItemPosition() == 8) {
                            mLayoutManager.findFirstCompletelyVisibleItemPosition()
                        } else {
                            mLayoutManager.findFirstVisibleItemPosition()
                        }
                    curSelectedTag = index
                }
            }
        }
    }

    /**
     * Decision tree for a sampler tap. With an update available: a full list with this sampler
     * among favorites, or a non-full list with any sampler of this band face installed, opens the
     * update dialog. A full list otherwise shows the limit toast, and a non-full list otherwise
     * opens the add dialog with download. Without an update: a sampler already in favorites is set
     * idle; a full list otherwise shows the limit toast. Below the limit, id 254 copies assets and
     * is added without download, another installed sampler is added without download, and anything
     * else is added with download. For example, with 4 favorites holding id 30 sampler 1, tapping
     * id 30 sampler 2 opens the add dialog with needToDownload false.
     */
    private fun bandFaceItemSelectedAction(
        categoryPosition: Int,
        itemPosition: Int,
        samplerId: Int,
        bandFaceItem: BandFaceItem
    ) {
        BFLOG.i(TAG, "bandFaceItemSelectedAction:")
        if (!isDeviceConnected) {
            BFLOG.i(TAG, "bandFaceItemSelectedAction : Device not connected")
        } else {
            // Taps are ignored while a clock change is queued or an install is running.
            if (isBFOperationOngoing()) return
            // isUpdateAvailable comes from the category entry, so it applies to every sampler of
            // that band face.
            if (bandFaceItem.isUpdateAvailable) {
                BFLOG.i(TAG, bandFaceItem.categoryTitle + " - Update is available")
                // With exactly 10 favorites, only a sampler already in the list may proceed.
                if (isCheckMaximumCount()) {
                    if (isSamplerInFavoriteList(bandFaceItem.id, samplerId)) {
                        BFLOG.i(
                            TAG,
                            bandFaceItem.categoryTitle + " - already in favorite list"
                        )
                        showBandFaceUpdateDialog(
                            bandFaceItem,
                            samplerId,
                            categoryPosition,
                            itemPosition
                        )
                    } else {
                        showMaximumToastMessage()
                    }
                } else {
                    // Matches by band face id only, so any installed sampler of this band face
                    // leads to the update dialog.
                    if (isBandFaceInstalled(categoryPosition)) {
                        BFLOG.i(
                            TAG,
                            bandFaceItem.categoryTitle + " - already in favorite list"
                        )
                        showBandFaceUpdateDialog(
                            bandFaceItem,
                            samplerId,
                            categoryPosition,
                            itemPosition
                        )
                    } else {
                        BFLOG.i(
                            TAG,
                            bandFaceItem.categoryTitle + " - need to download."
                        )
                        showBandFaceAddDialog(
                            bandFaceItem,
                            samplerId,
                            categoryPosition,
                            itemPosition,
                            true
                        )
                    }
                }
            } else {
                // Without an update, a sampler already in favorites is set idle whether or not the
                // list is full.
                if (isCheckMaximumCount()) {
                    if (isSamplerInFavoriteList(bandFaceItem.id, samplerId)) {
                        setAsFavoriteAndIdleBandFace(
                            bandFaceItem,
                            samplerId,
                            categoryPosition,
                            itemPosition
                        )
                    } else {
                        showMaximumToastMessage()
                    }
                } else {
                    // Below the limit, the checks run in order: the sampler itself, then id 254,
                    // then any installed sampler of the same band face.
                    if (isSamplerInFavoriteList(bandFaceItem.id, samplerId)) {
                        setAsFavoriteAndIdleBandFace(
                            bandFaceItem,
                            samplerId,
                            categoryPosition,
                            itemPosition
                        )
                    } else if (bandFaceItem.id == 254) {
                        // My Photo band face: copy its asset files to the device folder first
                        val context = context
                        // Copying needs a context; without one, the add dialog still opens.
                        if (context != null) {
                            val bandFaceLocalPath = BandFaceSharedUtil.getWatchfaceFolderPath(context)
                            BandFaceCategorySharedUtil.copyJsonAssetFolderToDeviceFolderForMyPhoto(
                                bandFaceLocalPath,
                                context
                            )
                        }
                        showBandFaceAddDialog(
                            bandFaceItem,
                            samplerId,
                            categoryPosition,
                            itemPosition,
                            false
                        )
                    } else {
                        // Another sampler of the same band face is installed, so no download is
                        // needed: OK on the dialog only sets this sampler idle.
                        if (isBandFaceInstalled(categoryPosition)) {
                            showBandFaceAddDialog(
                                bandFaceItem,
                                samplerId,
                                categoryPosition,
                                itemPosition,
                                false
                            )
                        } else {
                            showBandFaceAddDialog(
                                bandFaceItem,
                                samplerId,
                                categoryPosition,
                                itemPosition,
                                true
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a failure code to a toast. Full band face storage and network errors have their own
     * messages; every other code gets the unknown error text.
     */
    private fun checkInstallFailedState(installState: Int) {
        BFLOG.d(
            TAG,
            "checkInstallFailedState installState: $installState"
        )
        if (installState == FAILED_OVER_INSTALLED_BANDFACES_STORAGE.value) {
            val storageErrorInfo = getString(R.string.download_failed_storage_full)
            showInstallFailedToast(storageErrorInfo)
        } else if (installState == NETWORK_ERROR.value) {
            val networkErrorInfo = getString(R.string.sa_network_error_text)
            showInstallFailedToast(networkErrorInfo)
        } else {
            val uknownErrorInfo =
                getString(R.string.download_failed_unknown_error_text)

            showInstallFailedToast(uknownErrorInfo)
        }
    }

    /**
     * To Check for samsung account login status
     */
    private fun checkSamsungAccountLogInStatus(
        bandFaceItem: BandFaceItem,
        samplerId: Int,
        categoryPosition: Int
    ) {
        BFLOG.d(
            TAG,
            "checkSamsungAccountLogInStatus()"
        )
        // requireActivity throws when the fragment is detached; the exception is logged and no
        // install starts.
        try {
            val mContext: Context = requireActivity()
            val isSignedIn = SaPublicApi.isSaSignedIn(mContext)
            // Both device branches install when signed in and differ only in the flag passed to
            // launchSaSignIn. Nothing here resumes the install after sign-in completes.
            if (SharedCommonUtils.isSamsungDevice()) {
                if (isSignedIn) {
                    BFLOG.d(
                        TAG,
                        "SamsungDevice SamsungAccount isSignedIn true"
                    )
                    installBandFace(bandFaceItem, samplerId, categoryPosition)
                } else {
                    launchSALoginPopUpForSamsungDevice()
                }
            } else {
                if (isSignedIn) {
                    BFLOG.d(
                        TAG,
                        "Non SamsungDevice SamsungAccount isSignedIn true"
                    )
                    installBandFace(bandFaceItem, samplerId, categoryPosition)
                } else {
                    launchSALoginPopUpForNonSamsungDevice()
                }
            }
        } catch (exception: Exception) {
            BFLOG.e(
                TAG,
                "Launching samsung login popup failed error: " + exception.message
            )
            exception.printStackTrace()
        }
    }

    /**
     * Creates the progress dialog titled for adding a band face, with the category name as its
     * message; touches outside the dialog do not close it.
     */
    private fun createDownloadProgressDialog(categoryName: String) {
        BFLOG.d(
            TAG,
            "createDownloadProgressDialog: categoryName - $categoryName"
        )
        // download progress dialog type
        bandFaceDownloadProgressDialog =
            CustomDialog(context, 35)
        bandFaceDownloadProgressDialog?.let {
            it.setCanceledOnTouchOutside(false)
            it.setTitleText(it.getContext().getString(R.string.dialog_adding_watchface_title_text))
            it.setMessageText(categoryName)
            it.show()
        }
    }

    /**
     * Clearing the field makes the next showDownloadProgressDialog call build a fresh dialog with
     * the current category name.
     */
    private fun dismissDownloadProgressDialog() {
        bandFaceDownloadProgressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            bandFaceDownloadProgressDialog = null
        }
    }


    /**
     * Entry point for all downloads. Without a context it does nothing, and without a network it
     * shows a toast. A pending legal agreement opens its dialog, whose OK continues to the sign-in
     * check; otherwise the sign-in check runs at once.
     */
    internal fun downloadBandFace(
        bandFaceItem: BandFaceItem,
        samplerId: Int,
        categoryPosition: Int
    ) {
        context?.let {
            val networkConnectionAvailable =
                BandFaceSharedUtil.getInternetConnectionStatus(it)
            BFLOG.d(
                TAG,
                "networkConnectionAvailable: $networkConnectionAvailable"
            )
            if (networkConnectionAvailable) {
                // Pending agreement is checked on every download, so the dialog keeps appearing
                // until setLegalAgreementAgreeStatusDone is recorded.
                if (BandFaceCategoryUtil.isLegalAgreementAgreeStatusPending(it)) {
                    showBandFaceDownloadLegalAgreementDialog(
                        bandFaceItem,
                        samplerId,
                        categoryPosition
                    )
                } else {
                    checkSamsungAccountLogInStatus(bandFaceItem, samplerId, categoryPosition)
                }
            } else {
                // This toast reuses the network error text that NETWORK_ERROR install failures
                // also show.
                BandFaceUtils.showMessage(
                    requireActivity(),
                    getString(R.string.sa_network_error_text), Toast.LENGTH_SHORT
                )
            }
        }
    }

    /**
     * Returns the whole BandFaceItem for the id, not a name; see getCategoryPosition for the
     * fallback.
     */
    private fun getCategoryName(id: Int): BandFaceItem {
        val position = getCategoryPosition(id)
        return availableBandFaceLists[position]
    }

    /**
     * Linear search by id that falls back to 0 when nothing matches. An unknown id therefore
     * yields the first category, and an empty list makes getCategoryName throw
     * IndexOutOfBoundsException.
     */
    private fun getCategoryPosition(id: Int): Int {
        var catPos = 0
        for (i in availableBandFaceLists.indices) {
            if (availableBandFaceLists[i].id == id) {
                catPos = i
                break
            }
        }
        return catPos
    }

    /**
     * Sets up the category RecyclerView. It runs again from initRecyclerViewAdapter on a
     * configuration change, so it starts from an already configured view.
     */
    private fun initCategoryCardView() {
        binding?.let {
            // apply recycler view properties.
            val gridRecyclerView = it.categoryRecyclerView
            gridRecyclerView.setHasFixedSize(true)
            // The cache size is the category count plus one; for example, 12 categories keep 13
            // views cached.
            gridRecyclerView.setItemViewCacheSize(availableBandFaceLists.size + 1)
            gridRecyclerView.seslSetGoToTopEnabled(true, !UIUtils.isDarkMode(context))
            // A fresh layout manager on each call, stored in the base field that the scroll
            // listener reads.
            layoutManager = object : LinearLayoutManagerWithSmoothScroller(context) {
                override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
                    // An IndexOutOfBoundsException during layout is logged and that layout pass is
                    // abandoned instead of propagating.
                    try {
                        super.onLayoutChildren(recycler, state)
                    } catch (e: IndexOutOfBoundsException) {
                        BFLOG.e(
                            TAG,
                            "error on onLayoutChildren : " + e.message
                        )
                    }
                }

                override fun onLayoutCompleted(state: RecyclerView.State) {
                    super.onLayoutCompleted(state)
                    BFLOG.d(
                        TAG,
                        "onLayoutCompleted isScrollEnableForSearch: " + isScrollEnableForSearch
                                + " isFromSearch: " + isFromSearch
                    )
                    // One-shot: the first completed layout scrolls to the searched row if this is
                    // a search entry. The flag then stays false, so later layouts, including those
                    // after a configuration change, do not scroll again.
                    if (isScrollEnableForSearch) {
                        if (isFromSearch) {
                            scrollToItemPosition(searchRowIndex)
                        }
                        isScrollEnableForSearch = false
                    }
                }
            }
            layoutManager!!.setAutoMeasureEnabled(true)
            gridRecyclerView.layoutManager = layoutManager
            gridRecyclerView.addOnScrollListener(categoryScrollListener)
            var topPadding = 0
            val context = context
            context?.let { ctx ->
                topPadding =
                    ctx.resources.getDimensionPixelSize(R.dimen.bf_category_content_grid_view_start_margin)
            }
            // Drops the decoration added by a previous call so offsets are not stacked on
            // re-initialisation.
            if (gridRecyclerView.itemDecorationCount > 0) {
                gridRecyclerView.removeItemDecorationAt(0)
            }
            gridRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View,
                    parent: RecyclerView, state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Positions 0 and 1 get no top gap; later rows get the margin dimension, or 0
                    // when no context was available.
                    if (parent.getChildAdapterPosition(view) <= 1) {
                        outRect.top = 0
                    } else {
                        outRect.top = topPadding
                    }
                }
            })
        }
    }

    /**
     * Builds a new adapter from the current lists, the search row index and the searched id pair,
     * then wires it into the view. requireArguments() throws when the fragment has no arguments.
     */
    private fun initRecyclerViewAdapter() {
        bandFaceCategoryCardAdapter = context?.let {
            BandFaceFit3CategoryCardAdapter(
                it,
                requireArguments(),
                favoriteListFragment,
                availableBandFaceLists,
                searchRowIndex,
                BandFaceIdSet(searchBandFaceId, searchBandFaceSamplerId)
            )
        }
        // This must come before the adapter is assigned, because RecyclerView rejects
        // setHasStableIds once an adapter has observers.
        bandFaceCategoryCardAdapter?.setHasStableIds(true)
        // Subscribes to the new adapter's selection LiveData; a replaced adapter's subscription is
        // not carried over.
        observeBandFaceItemsSelected()
        initCategoryCardView()
        val gridRecyclerView: RecyclerView? = binding?.categoryRecyclerView
        gridRecyclerView?.let {
            (gridRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            gridRecyclerView.setItemAnimator(null)
            BFLOG.e(TAG, "wfCategoryCardAdapter set adapter")
            gridRecyclerView.adapter = bandFaceCategoryCardAdapter
        }
    }

    /**
     * Remembers the category position, asks the view model to install when appId is present, and
     * marks an install as running either way. That flag blocks further taps through
     * isBFOperationOngoing until a success or failure status clears it.
     */
    private fun installBandFace(
        bandFaceItem: BandFaceItem,
        samplerId: Int,
        categoryPosition: Int
    ) {
        BFLOG.d(
            TAG,
            "installBandFace()"
        )
        downloadItemSelectedPosition = categoryPosition
        val bandFaceAppId = bandFaceItem.appId
        bandFaceAppId?.let {
            bandFaceViewModel.installWatchFace(
                bandFaceItem.id,
                samplerId,
                bandFaceAppId,
                bandFaceItem.versionCode,
                bandFaceItem.isFromQa
            )
        }
        bandFaceHomeSharedViewModel.setInstallRunningStatus(true)
    }

    /**
     * A pending idle change in the shared queue and a running install both count as an ongoing
     * operation.
     */
    private fun isBFOperationOngoing(): Boolean {
        val clockChangeQueueEmpty = BandFaceClockChangeQueue.isEmptyQueue()
        val clockChangeRunningStatus =
            bandFaceHomeSharedViewModel.installRunningStatus
        return clockChangeQueueEmpty.not() || clockChangeRunningStatus
    }

    /**
     * Indexes availableBandFaceLists with categoryPosition, so the position must be a list index,
     * not an adapter position.
     */
    private fun isBandFaceInstalled(categoryPosition: Int): Boolean {
        var bandFaceInstalled = false
        if (favoriteBandFaceList.isNotEmpty()) {
            for (favoritesItem in favoriteBandFaceList) {
                if (favoritesItem.id == availableBandFaceLists[categoryPosition].id) {
                    bandFaceInstalled = true
                    break
                }
            }
        }
        return bandFaceInstalled
    }

    /**
     * True only at exactly 10 favorites; showMaximumToastMessage uses the same 10.
     */
    private fun isCheckMaximumCount(): Boolean {
        BFLOG.i(
            TAG,
            "isCheckMaximumCount: favorite list size - " + favoriteBandFaceList.size
        )
        // the favorite list holds at most 10 band faces
        return favoriteBandFaceList.size == 10
    }

    /**
     * Requires both the id and the sampler id to match, unlike isBandFaceInstalled.
     */
    private fun isSamplerInFavoriteList(bandFaceID: Int, samplerID: Int): Boolean {
        var bandFaceSamplerInstalled = false
        if (favoriteBandFaceList.isNotEmpty()) {
            for (favoritesItem in favoriteBandFaceList) {
                if (favoritesItem.id == bandFaceID && favoritesItem.samplerId == samplerID) {
                    bandFaceSamplerInstalled = true
                    break
                }
            }
        }
        return bandFaceSamplerInstalled
    }

    private fun launchSALoginPopUpForNonSamsungDevice() {
        BFLOG.i(
            TAG,
            "Launching samsung login popup for non samsung device"
        )
        SaPublicApi.launchSaSignIn(requireActivity(), false)
    }

    private fun launchSALoginPopUpForSamsungDevice() {
        BFLOG.i(
            TAG,
            "Launching samsung login popup for samsung device"
        )
        SaPublicApi.launchSaSignIn(requireActivity(), true)
    }

    /**
     * Records the cell and status so observeMyBandFaces can later clear the same cell, then hands
     * the adapter the view holder, which is null when the row is off screen.
     */
    private fun notifyProgressStatusToAdapter(
        categoryPosition: Int,
        samplerPosition: Int,
        progressStatus: Boolean
    ) {
        currentCategoryPosition = categoryPosition
        currentSamplerPosition = samplerPosition
        currentProgressStatus = progressStatus
        if (bandFaceCategoryCardAdapter != null) {
            val viewHolder =
                binding?.categoryRecyclerView?.findViewHolderForAdapterPosition(categoryPosition)
            bandFaceCategoryCardAdapter?.refreshCategoryItemStatus(
                viewHolder,
                categoryPosition,
                samplerPosition,
                progressStatus
            )
        }
    }

    /**
     * The adapter reports a row and a column. The row indexes availableBandFaceLists and the
     * column indexes that item's sampler list to obtain the sampler id.
     */
    private fun observeBandFaceItemsSelected() {
        BFLOG.d(
            TAG,
            "observeBandFaceItemsSelected()"
        )
        bandFaceCategoryCardAdapter?.onBandFaceItemsSelected?.observe(getViewLifecycleOwner()) { pairPosition ->
            BFLOG.d(
                TAG,
                "observeBandFaceItemsSelected: CategoryPosition: " + pairPosition.rowPosition + " samplerPosition: " + pairPosition.columnPosition
            )
            val item = availableBandFaceLists[pairPosition.rowPosition]

            val samplerId = item.bandFaceSamplerList[pairPosition.columnPosition].samplerId

            // Print Band Face Information
            printBandFaceInformation(
                pairPosition.rowPosition,
                pairPosition.columnPosition,
                samplerId,
                item
            )
            onBandFaceItemSelected(
                pairPosition.rowPosition,
                pairPosition.columnPosition,
                samplerId,
                item
            )
        }
    }

    /**
     * On band face item selected
     */
    private fun onBandFaceItemSelected(
        categoryPosition: Int,
        itemPosition: Int,
        samplerId: Int,
        bandFaceItem: BandFaceItem
    ) {
        // The analytics event is sent before the connection check, so taps made while disconnected
        // are still logged.
        SALogUtil.insertSALogWithEventValue(
            "WFF001",
            "WFF0011",
            "Add(Install) WF to Favorites",
            bandFaceItem.id.toString() + "_" + samplerId
        )
        // Disconnected taps stop here with a toast; bandFaceItemSelectedAction repeats the check
        // only as a log entry.
        if (!isDeviceConnected) {
            BFLOG.d(
                TAG,
                "onBandFaceSelected : Device is disconnected"
            )
            BandFaceUtils.showMessage(
                requireActivity(),
                getString(R.string.search_not_available_in_disconnect), Toast.LENGTH_LONG
            )
            return
        }
        bandFaceItemSelectedAction(categoryPosition, itemPosition, samplerId, bandFaceItem)
        // Runs after the action to show a follow-up message.
        onItemClicked()
    }

    private fun onItemClicked() {
        BFLOG.d(
            TAG,
            "Category item clicked"
        )
        // Called only after the connected check in onBandFaceItemSelected, so the text is the
        // power-saving message when that mode is enabled and otherwise empty.
        val context = context
        context?.let { ctx ->
            val msgText: String = if (!isDeviceConnected) {
                ctx.getString(R.string.search_not_available_in_disconnect)
            } else if (isPSMEnabled) {
                ctx.getString(R.string.watch_device_power_saving_mode)
            } else {
                ""
            }
            BandFaceUtils.showMessage(
                requireActivity(),
                msgText,
                Toast.LENGTH_LONG
            )
        }
    }

    /**
     * Logs the tapped item's fields in one block for diagnosis; it has no effect on behaviour.
     */
    private fun printBandFaceInformation(
        categoryPosition: Int?,
        itemPosition: Int?,
        samplerId: Int?,
        bandFaceItem: BandFaceItem?
    ) {
        BFLOG.i(TAG, "==========================")
        BFLOG.i(TAG, "| Category Position ::$categoryPosition")
        BFLOG.i(TAG, "| Category Item Position ::$itemPosition")
        BFLOG.i(TAG, "| BandFaceId ::" + bandFaceItem?.id)
        BFLOG.i(TAG, "| BandFaceSamplerId ::$samplerId")
        BFLOG.i(TAG, "| BandFace Name ::" + bandFaceItem?.categoryName)
        BFLOG.i(TAG, "| BandFace Title ::" + bandFaceItem?.versionCode)
        BFLOG.i(TAG, "| BandFace App ID ::" + bandFaceItem?.appId)
        BFLOG.i(TAG, "| BandFace Download Status::" + bandFaceItem?.isDownloadBandFace)
        BFLOG.i(TAG, "| BandFace Update Status::" + bandFaceItem?.isUpdateAvailable)
        BFLOG.i(TAG, "| BandFace Screen Base Url::" + bandFaceItem?.screenShotImgURL)
        BFLOG.i(TAG, "| BandFace Is from QA::" + bandFaceItem?.isFromQa)
        BFLOG.i(TAG, "==========================")
    }

    private fun scrollToItemPosition(index: Int) {
        BFLOG.d(
            TAG,
            "scrollToItemPosition index: $index"
        )
        // Posting defers the request until the current layout pass has returned. The value goes
        // through bandFaceHomeSharedViewModel.scrollTo to the scroll LiveData, which observeScroll
        // turns into scrollToPosition.
        Handler(Looper.getMainLooper()).post { bandFaceHomeSharedViewModel.scrollTo(index) }
    }

    /**
     * Queues the key, shows progress on the cell and asks the view model to make the sampler idle;
     * the next favorite list update clears both the progress and the queue.
     */
    internal fun setAsFavoriteAndIdleBandFace(
        bandFaceItem: BandFaceItem,
        samplerId: Int,
        categoryPosition: Int,
        samplerPosition: Int,
    ) {
        val bandFaceId = bandFaceItem.id
        // The queue key is the id, a dollar sign and the sampler id: band face 12 with sampler 3
        // gives "12$3".
        BandFaceClockChangeQueue.addKey("" + bandFaceId + "$" + samplerId)
        idleBandFaceChangeInProgress = true
        // The cell is addressed at category index plus one, so category 0 is adapter position 1,
        // as with searchRowIndex.
        notifyProgressStatusToAdapter(categoryPosition + 1, samplerPosition, true)
        val favorite = favoriteBandFaceList.find { ele ->
            bandFaceId == ele.id && ele.samplerId == samplerId
        }
        if (favorite != null) {
            BFLOG.i(
                TAG,
                "setAsFavoriteAndIdleBandFace: Already set as Idle in Favorite list $favorite"
            )
            // If the sampler is already current, the key and progress are undone at once because
            // no change will follow. Both favorite cases show the duplicate toast.
            if (favorite.isCurrent) {
                BandFaceClockChangeQueue.removeKey("" + bandFaceId + "$" + samplerId)
                notifyProgressStatusToAdapter(categoryPosition + 1, samplerPosition, false)
                idleBandFaceChangeInProgress = false
            } else {
                bandFaceViewModel.setIdleBandFace(bandFaceId, samplerId)
            }
            BandFaceUtils.showMessage(
                requireActivity(),
                getString(R.string.cannot_add_duplicate_watchface, bandFaceItem.categoryName),
                Toast.LENGTH_LONG
            )
        } else {
            BFLOG.i(
                TAG,
                "setAsFavoriteAndIdleBandFace: Add BandFace = $bandFaceId Sampler = $samplerId into favorite list"
            )
            // If the sampler is not yet a favorite, setting it idle is how it gets added to the
            // favorites.
            bandFaceViewModel.setIdleBandFace(bandFaceId, samplerId)
        }
    }

    private fun showBandFaceAddDialog(
        bandFaceItem: BandFaceItem,
        samplerId: Int,
        categoryPosition: Int,
        samplerPosition: Int,
        needToDownload: Boolean
    ) {
        // A showing add dialog blocks a second one; otherwise a new dialog replaces the stored
        // one.
        if (bandFaceAddDialog != null && bandFaceAddDialog!!.isShowing) {
            return
        }
        // add band face explanation dialog type
        bandFaceAddDialog = CustomDialog(context, 34)
        bandFaceAddDialog?.let {
            it.setCanceledOnTouchOutside(true)
            it.setMessageText(
                getString(
                    R.string.dialog_add_band_face_to_band_text,
                    bandFaceItem.categoryName
                )
            )
            // Handlers run on the main looper. OK dismisses the dialog first, then downloads or
            // sets idle according to needToDownload.
            it.setOkHandler(object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    it.dismiss()
                    // needToDownload false means the band face is already installed or was copied
                    // locally, so only the idle change is needed.
                    if (needToDownload) {
                        downloadBandFace(
                            bandFaceItem,
                            samplerId,
                            categoryPosition
                        )
                    } else {
                        setAsFavoriteAndIdleBandFace(
                            bandFaceItem,
                            samplerId,
                            categoryPosition,
                            samplerPosition
                        )
                    }
                }
            })
            // Cancel only closes the dialog; nothing is queued or installed.
            it.setCancelHandler(object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    it.dismiss()
                }
            })
            it.show()
        }
    }

    private fun showBandFaceDownloadLegalAgreementDialog(
        bandFaceItem: BandFaceItem,
        samplerId: Int,
        categoryPosition: Int
    ) {
        BFLOG.d(
            TAG,
            "showBandFaceDownloadLegalAgreementDialog()"
        )
        // If the dialog exists and is showing, return. If it exists but is hidden, let yields
        // Unit, so the dialog is reused. Only a null field reaches run and creates a new dialog.
        bandFaceDownloadLegalAgreementDialog?.let {
            if (it.isShowing) return
        } ?: run {
            // legal agreement dialog type
            bandFaceDownloadLegalAgreementDialog = CustomDialog(
                context,
                33
            )
        }
        bandFaceDownloadLegalAgreementDialog?.let {
            it.setCanceledOnTouchOutside(true)
            // Handlers are set on every call, so a reused dialog acts on the latest item. OK
            // records the agreement before the sign-in check.
            it.setOkHandler(object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    BandFaceCategoryUtil.setLegalAgreementAgreeStatusDone(it.context)
                    checkSamsungAccountLogInStatus(bandFaceItem, samplerId, categoryPosition)
                    it.dismiss()
                }
            })
            it.setCancelHandler(object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    it.dismiss()
                }
            })
            it.show()
        }
    }

    /**
     * Builds a new update dialog on each call; the message is empty when there is no context.
     */
    private fun showBandFaceUpdateDialog(
        bandFaceItem: BandFaceItem,
        samplerId: Int,
        categoryPosition: Int,
        position: Int
    ) {
        bandFaceUpdateDialog = CommonDialog(
            context,
            0,
            0,
            5
        )
        var sMessage = ""
        context?.let { sMessage = it.getString(R.string.update_batch_watchface, bandFaceItem.categoryName) }
        bandFaceUpdateDialog?.let {
            it.createDialog()
            it.setTextToOkBtn(getString(R.string.app_detail_update))
            it.setTextToCancelBtn(getString(R.string.button_later))
            it.setMessage(sMessage)
            // Later still sets the current version as favorite and idle; Update downloads the new
            // version instead.
            it.setCancelBtnListener { view ->
                BFLOG.i(
                    TAG,
                    "showBandFaceUpdateDialog setCancelBtnListener"
                )
                it.cancel()
                setAsFavoriteAndIdleBandFace(
                    bandFaceItem,
                    samplerId,
                    categoryPosition,
                    position
                )
            }
            it.setOkBtnListener { view ->
                it.dismiss()
                BFLOG.i(
                    TAG,
                    "showBandFaceUpdateDialog setOkBtnListener"
                )
                downloadBandFace(
                    bandFaceItem,
                    samplerId,
                    categoryPosition
                )
            }
        }
    }

    /**
     * While the field is null, builds the dialog with the category name for this band face id;
     * otherwise it only re-shows the existing dialog.
     */
    private fun showDownloadProgressDialog(bandFaceId: Int) {
        BFLOG.d(
            TAG,
            "showDownloadProgressDialog bandFaceId: $bandFaceId"
        )
        // dismissDownloadProgressDialog nulls the field, so each new install after a dismissal
        // starts on this branch.
        if (bandFaceDownloadProgressDialog == null) {
            // look up the category name by band face id
            val categoryName = getCategoryName(bandFaceId).categoryName
            createDownloadProgressDialog(categoryName ?: "")
        } else {
            bandFaceDownloadProgressDialog?.let {
                if (!it.isShowing) {
                    it.show()
                }
            }
        }
    }

    private fun showInstallFailedToast(failMessage: String) {
        BandFaceUtils.showMessage(requireActivity(), failMessage, Toast.LENGTH_LONG)
    }

    /**
     * The count 10 both selects the plural form and fills the message.
     */
    private fun showMaximumToastMessage() {
        BandFaceUtils.showMessage(
            requireActivity(),
            resources.getQuantityString(
                R.plurals.max_favorite_watchface_message,
                10,
                10
            ),
            Toast.LENGTH_LONG
        )
    }

    /**
     * On disconnect: clears any cell progress and the queue, closes all dialogs, ends a running
     * install with a toast, and refreshes every item.
     */
    private fun updateCategoryListAfterDisconnected() {
        if (bandFaceCategoryCardAdapter != null && bandFaceCategoryCardAdapter!!.currentProgressStatus) {
            bandFaceCategoryCardAdapter?.let {
                bandFaceCategoryCardAdapter!!.updateProgressStatus(
                    false
                )
            }
            // The queue is cleared only when the adapter showed progress, so a pending change is
            // abandoned along with it.
            bandFaceHomeSharedViewModel.clearClockChangeQueue()
        }
        dismissDialogIfShowing()
        // A running install is ended: the flag is cleared so taps work again, and the disconnect
        // message is shown.
        if (bandFaceHomeSharedViewModel.installRunningStatus) {
            bandFaceHomeSharedViewModel.setInstallRunningStatus(false)
            val disconnectedErrorMessage =
                getString(R.string.watchface_device_disconnected_when_install_running)
            showInstallFailedToast(disconnectedErrorMessage)
        }
        // Runs even when no progress was shown, so every cell is refreshed after the cleanup.
        bandFaceCategoryCardAdapter?.let { bandFaceCategoryCardAdapter!!.refreshAllCategoryItemStatus() }
    }

    /**
     * Called on each favorites update; the progress dialog closes only once a success or failure
     * status has cleared the install running flag.
     */
    private fun updateInstallCompletionStatus() {
        BFLOG.d(
            TAG,
            "updateInstallCompletionStatus"
        )
        if (!bandFaceHomeSharedViewModel.installRunningStatus) {
            dismissDownloadProgressDialog()
        }
    }

    override fun dismissDialogIfShowing() {
        dismissDownloadProgressDialog()
        bandFaceDownloadLegalAgreementDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        bandFaceAddDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        bandFaceUpdateDialog?.dismiss()
        // The legal, add and update dialogs are set to null so they are rebuilt on next use. The
        // progress dialog is set to null inside dismissDownloadProgressDialog.
        bandFaceDownloadLegalAgreementDialog = null
        bandFaceAddDialog = null
        bandFaceUpdateDialog = null
    }

    /**
     * Only a disconnection triggers cleanup; reconnecting just updates isDeviceConnected.
     */
    override fun observeDeviceConnectionStatus() {
        BFLOG.i(TAG, "observeDeviceConnectionStatus()")
        deviceInfoViewModel.deviceConnectionStatus.observe(viewLifecycleOwner) { status ->
            if (status is Response.Success) {
                isDeviceConnected = status.data
                BFLOG.d(
                    TAG,
                    "observeDeviceConnectionStatus Status : $isDeviceConnected"
                )
                // special check to update the card view when the device is disconnected.
                if (!isDeviceConnected) {
                    updateCategoryListAfterDisconnected()
                }
            } else if (status is Response.Error) {
                BFLOG.e(
                    TAG,
                    "CategoryLists Status : Error " + status.message
                )
            } else {
                BFLOG.e(
                    TAG,
                    "CategoryLists Status : Not started"
                )
            }
        }
    }

    /**
     * Shows the list on the first true value and hides it on false; favoriteListLoaded becomes
     * true only when this call made the view visible.
     */
    override fun observeFavoriteListLoaded() {
        BFLOG.d(
            TAG,
            "observeFavoriteListLoaded()"
        )
        bandFaceHomeSharedViewModel.onFavoriteListLoaded.observe(viewLifecycleOwner) { isAvailable: Boolean? ->
            BFLOG.d(
                TAG,
                "observeFavoriteListLoaded() categoryRecyclerView.visibility = VISIBLE"
            )
            if (!favoriteListLoaded && isAvailable == true) {
                if (binding?.categoryRecyclerView != null && binding?.categoryRecyclerView?.visibility != View.VISIBLE) {
                    binding?.categoryRecyclerView?.visibility = View.VISIBLE
                    favoriteListLoaded = true
                }
            } else if (isAvailable == false) {
                if (binding?.categoryRecyclerView?.visibility == View.VISIBLE) {
                    BFLOG.d(TAG, "observeFavoriteListLoaded() categoryRecyclerView.visibility = INVISIBLE")
                    binding?.categoryRecyclerView?.visibility = View.INVISIBLE
                    favoriteListLoaded = false
                }
            }
        }
    }

    /**
     * Turns install status updates into progress dialog state. Success and failure act only while
     * the running flag is set, so statuses for an install not tracked here are just logged.
     */
    override fun observeInstallBandFace() {
        bandFaceViewModel.getBandFaceInstallStatus().observe(viewLifecycleOwner) { response ->
            if (response is Response.Success) {
                val installProgress: BandFaceInstallProgress =
                    response.data
                val bandFaceId: Int = installProgress.bandFaceId
                val samplerId: Int = installProgress.samplerId
                val status: Int =
                    installProgress.status
                val progress: Int = installProgress.progress

                val downloadInProgress: Boolean =
                    bandFaceHomeSharedViewModel.installRunningStatus
                // RUNNING opens the dialog but does not set the running flag; the transfer
                // statuses below do that.
                if (status == RUNNING.value) {
                    BFLOG.d(
                        TAG,
                        "observeInstallBandFace Status: RUNNING"
                    )

                    // The dialog is created only when the category list is non-empty, because
                    // getCategoryName indexes it; an existing dialog needs no lookup.
                    if (bandFaceDownloadProgressDialog != null || availableBandFaceLists.isNotEmpty()) {
                        showDownloadProgressDialog(bandFaceId)
                    }
                } else if (status == SUCCESSFUL.value) {
                    BFLOG.d(
                        TAG,
                        "observeInstallBandFace Status: BandFace $bandFaceId is installed successfully"
                    )
                    // Success retitles the dialog, queues the key for the coming idle change and
                    // clears the running flag; updateInstallCompletionStatus or onResume then
                    // closes the dialog.
                    if (downloadInProgress) {
                        bandFaceDownloadProgressDialog?.setBandFaceDownloadSuccessDialogTitleText(
                            getString(R.string.dialog_watch_face_added_title_text)
                        )
                        // The key marks an idle change as pending until the next favorites update
                        // clears the queue, so taps stay blocked in the meantime.
                        BandFaceClockChangeQueue.addKey("" + bandFaceId + "$" + samplerId)
                        bandFaceHomeSharedViewModel.setInstallRunningStatus(false)
                    }
                } else if (status == INVALID.value) {
                    BFLOG.d(
                        TAG,
                        "observeInstallBandFace Status: invalid"
                    )
                } else if (status == FILE_DOWNLOAD_STARTED.value
                    || status == FILE_DOWNLOAD_IN_PROGRESS.value
                    || status == FILE_DOWNLOAD_COMPLETED.value
                    || status == FILE_TRANSFER_STARTED.value
                    || status == FILE_TRANSFER_IN_PROGRESS.value
                ) {
                    // A transfer status seen without the running flag adopts it and opens the
                    // dialog, provided the list is non-empty.
                    if (!downloadInProgress) {
                        if (availableBandFaceLists.isNotEmpty()) {
                            bandFaceHomeSharedViewModel.setInstallRunningStatus(true)
                            showDownloadProgressDialog(bandFaceId)
                        }
                    }
                    // Progress is forwarded in every case; without a dialog, the update does
                    // nothing.
                    updateDialogProgressForBandFaceDownload(progress)
                } else if (status == FAILED_BANDFACE_NOT_UPDATABLE.value ||
                    status == FILE_DOWNLOAD_FAILED.value ||
                    status == FILE_TRANSFER_FAILED.value ||
                    status == FAILED_OVER_FAVORITE_LIST_LENGTH.value ||
                    status == FAILED_LOW_BATTERY.value ||
                    status == FAILED_WRONG_BINARY_FORMAT.value ||
                    status == FAILED_OVER_INSTALLED_BANDFACES_STORAGE.value ||
                    status == FAILED_WRONG_BINARY_FILE_PATH.value ||
                    status == FILE_TRANSFER_FAILED.value ||
                    status == APK_FILE_NOT_AVAILABLE_IN_SERVER.value ||
                    status == NETWORK_ERROR.value
                ) {
                    BFLOG.d(
                        TAG,
                        "observeInstallBandFace Status: download/install failed! fail code: $status"
                    )
                    // Failures close the dialog, toast the reason and clear the flag, but only
                    // when an install was marked as running.
                    if (downloadInProgress) {
                        dismissDownloadProgressDialog()
                        checkInstallFailedState(status)
                        bandFaceHomeSharedViewModel.setInstallRunningStatus(false)
                    }
                } else {
                    BFLOG.d(
                        TAG,
                        "observeInstallBandFace Status: Invalid response $status"
                    )
                }
            } else if (response is Response.Error) {
                BFLOG.e(
                    TAG,
                    "observeInstallBandFace Status : Error " + response.message
                )
            } else {
                BFLOG.d(
                    TAG,
                    "observeInstallBandFace Status : Not started"
                )
            }
        }
    }

    /**
     * Stores the favorites used by the limit and membership checks, clears any pending cell
     * progress, empties the queue, and lets a finished install close its dialog.
     */
    override fun observeMyBandFaces() {
        bandFaceViewModel.favoriteBandFaceList.observe(viewLifecycleOwner) { myFavoritesData ->
            if (myFavoritesData is Response.Success) {
                BFLOG.d(
                    TAG,
                    "observeMyBandFaces Status : Completed Size: " + myFavoritesData.data?.size
                )
                myFavoritesData.data?.let {
                    favoriteBandFaceList = it
                    // Only the cell recorded by notifyProgressStatusToAdapter is cleared, and only
                    // when an idle change was in progress.
                    if (idleBandFaceChangeInProgress) {
                        notifyProgressStatusToAdapter(
                            currentCategoryPosition, currentSamplerPosition,
                            false
                        )
                        idleBandFaceChangeInProgress = false
                    }
                    bandFaceHomeSharedViewModel.clearClockChangeQueue()
                    updateInstallCompletionStatus()
                }
            } else if (myFavoritesData is Response.Error) {
                BFLOG.e(
                    TAG,
                    "observeMyBandFaces Status : Error " + myFavoritesData.message
                )
            } else {
                BFLOG.e(
                    TAG,
                    "observeMyBandFaces Status : Not started"
                )
            }
        }
    }

    /**
     * Registered only for search entries; scrollToItemPosition feeds it.
     */
    override fun observeScroll() {
        bandFaceHomeSharedViewModel.scroll.observe(getViewLifecycleOwner()) { index ->
            BFLOG.d(
                TAG,
                "observeScroll index: $index"
            )
            binding?.categoryRecyclerView?.scrollToPosition(index)
        }
    }

    /**
     * The base class only logs; this override rebuilds the list for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        BFLOG.d(
            TAG,
            "onConfigurationChanged()"
        )
        super.onConfigurationChanged(newConfig)
        // Runs only after onViewCreated has set favoriteListFragment: it rebuilds that fragment
        // and the adapter, then refetches the available list.
        if (favoriteListFragment != null) {
            favoriteListFragment = BandFaceUtils.viewFactory.getView(ViewType.WATCHFACE_LIST)
            initRecyclerViewAdapter()
            bandFaceViewModel.getBandFaceAvailableList()
        }
    }

    override fun onDestroy() {
        BFLOG.i(
            TAG,
            "onDestroy()"
        )
        dismissDialogIfShowing()
        // dismissDialogIfShowing has closed every dialog. The adapter reference is dropped first,
        // so the assignment below detaches the adapter from the RecyclerView when the binding is
        // still present.
        bandFaceCategoryCardAdapter = null
        binding?.let {
            if (it.categoryRecyclerView != null) {
                binding!!.categoryRecyclerView.adapter = bandFaceCategoryCardAdapter
            }
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        BFLOG.i(
            TAG,
            "onDestroyView()"
        )
        // These three observers are removed here; the base class removes the available-list and
        // clock-change observers.
        deviceInfoViewModel.deviceConnectionStatus.removeObservers(viewLifecycleOwner)
        bandFaceViewModel.favoriteBandFaceList.removeObservers(viewLifecycleOwner)
        bandFaceViewModel.getBandFaceInstallStatus().removeObservers(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        BFLOG.i(
            TAG,
            "onResume()"
        )
        // Closes a progress dialog whose install finished while the screen was paused.
        if (!bandFaceHomeSharedViewModel.installRunningStatus) {
            dismissDownloadProgressDialog()
        }
        // A non-empty queue means a clock change is still pending, so every cell is redrawn to
        // show its state.
        if (!BandFaceClockChangeQueue.isEmptyQueue()) {
            //need to refresh card view
            bandFaceCategoryCardAdapter?.let { bandFaceCategoryCardAdapter!!.refreshAllCategoryItemStatus() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        BFLOG.i(
            TAG,
            "onViewCreated()"
        )
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The first data creates the adapter; later data goes to the existing adapter's
     * updateCategoryLists.
     */
    override fun updateAdapterData() {
        bandFaceCategoryCardAdapter?.updateCategoryLists(availableBandFaceLists)
            ?: run {
                BFLOG.e(
                    TAG,
                    "wfCategoryCardAdapter is null"
                )
                initRecyclerViewAdapter()
            }
    }

    /**
     * Does nothing without a progress dialog; the text is the progress string resource with the
     * value formatted in.
     */
    override fun updateDialogProgressForBandFaceDownload(installProgress: Int) {
        bandFaceDownloadProgressDialog?.let {
            it.setProgressValue(installProgress)
            val progressText: String =
                String.format(
                    resources.getString(R.string.watchface_download_progress_st),
                    installProgress
                )
            it.setProgressText(progressText)
        }
    }

    /**
     * Stores the search row as an adapter position, which is the list index plus one: an id found
     * at index 3 gives 4, and an id not in the list gives 0.
     */
    override fun updateSearchBandFaceIndex() {
        // Non-search entries keep searchRowIndex at -1.
        if (!isFromSearch) return
        // get category position
        searchRowIndex =
            availableBandFaceLists.indexOfFirst { ele -> ele.id == searchBandFaceId } + 1
        BFLOG.d(
            TAG,
            "searchRowIndex: $searchRowIndex"
        )
    }
}
